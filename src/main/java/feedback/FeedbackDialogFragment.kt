/*
 * Shows one step of a feedback flow as an AlertDialog whose texts and button labels come from a
 * FeedbackDialogType stored in the arguments by newInstance. The tag given to show() by
 * FeedbackDialogLauncher decides what each button does. From the ask-for-feedback dialog, the
 * positive button opens the liked dialog and the negative button opens the improve dialog. On the
 * liked, improve and sent dialogs, the positive button opens the app store, opens the feedback
 * form or finishes the activity. Each next step is a new fragment on parentFragmentManager, and
 * the buttons are recoloured in onStart.
 */
package feedback

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import appstore.OpenAppStoreUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.binding.FeedbackDialogBinding
import app.extensions.withArgs
import app.feedback.FeedbackDialogType
import app.prefs.AppPreferences
import app.resources10.ColorRes
import resources.R.layout as LayoutRes
import feedback.FeedbackDialogLauncher.Companion.TAG_ASK_FOR_FEEDBACK
import feedback.FeedbackDialogLauncher.Companion.TAG_FEEDBACK_IMPROVE
import feedback.FeedbackDialogLauncher.Companion.TAG_FEEDBACK_LIKED
import feedback.FeedbackDialogLauncher.Companion.TAG_FEEDBACK_SENT

@AndroidEntryPoint(DialogFragment::class)
class FeedbackDialogFragment : Hilt_FeedbackDialogFragment() {

    @Inject lateinit var sessionStore: AppPreferences

    @Inject lateinit var openAppStoreUseCase: OpenAppStoreUseCase
    lateinit var binding: FeedbackDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // getInt returns 0 for a missing key, and 0 is treated below as "no resource": the text
        // view is hidden or the button is not added.
        val titleResourceId = args.getInt(ARG_DIALOG_TITLE)
        val messageResourceId = args.getInt(ARG_DIALOG_MESSAGE)
        val positiveLabel = args.getInt(ARG_POSITIVE_BUTTON_LABEL)
        val negativeLabel = args.getInt(ARG_NEGATIVE_BUTTON_LABEL)
        val neutralLabel = args.getInt(ARG_NEUTRAL_BUTTON_LABEL)

        // Inflated with no parent because AlertDialog places the view itself through setView; the
        // binding is kept so texts can be set after the builder is made.
        val content = requireActivity().layoutInflater.inflate(LayoutRes.fragment_dialog_feedback, null, false)
        binding = FeedbackDialogBinding.bind(content)

        val builder = AlertDialog.Builder(requireContext())
            .setView(content)

        setupButtons(builder, negativeLabel, neutralLabel, positiveLabel)

        if (titleResourceId != 0) {
            binding.messageView.setText(titleResourceId)
        } else {
            binding.messageView.visibility = View.GONE
        }

        if (messageResourceId != 0) {
            binding.titleView.setText(messageResourceId)
        } else {
            binding.titleView.visibility = View.GONE
        }

        return builder.create()
    }

    private fun setupButtons(
        builder: AlertDialog.Builder,
        negativeLabel: Int,
        neutralLabel: Int,
        positiveLabel: Int,
    ) {
        // Only buttons with a non-zero label are created, so an absent label means the dialog has
        // no such button.
        if (positiveLabel != 0) {
            // The tag is null if the fragment was shown without one; then the click only dismisses
            // the dialog.
            builder.setPositiveButton(positiveLabel) { _, _ ->
                tag?.let { handleDialogResult(it) }
            }
        }
        if (negativeLabel != 0) {
            builder.setNegativeButton(negativeLabel) { _, _ ->
                tag?.let { showImproveDialog(it) }
            }
        }
        if (neutralLabel != 0) {
            // A null listener keeps the default behaviour, so the click just dismisses the dialog.
            builder.setNeutralButton(neutralLabel, null)
        }
    }

    override fun onStart() {
        // super.onStart shows the dialog, so its buttons can only be found after this call; in
        // onCreateDialog they do not exist yet.
        super.onStart()
        tintDialogButtons()
    }

    private fun handleDialogResult(tag: String) {
        FeedbackDialogLauncher().apply {
            // A tag not listed here does nothing beyond the dismissal AlertDialog performs.
            when (tag) {
                TAG_ASK_FOR_FEEDBACK -> {
                    showDialog(
                        parentFragmentManager,
                        FeedbackDialogType.FEEDBACK_LIKED,
                        TAG_FEEDBACK_LIKED
                    )
                }

                TAG_FEEDBACK_LIKED -> {
                    openAppStoreUseCase.execute()
                }

                TAG_FEEDBACK_IMPROVE -> {
                    openFeedbackForm(requireContext())
                }

                TAG_FEEDBACK_SENT ->{
                    requireActivity().finish()
                }
            }
        }
    }

    private fun showImproveDialog(tag: String) {
        // Only the first dialog has a negative path; on later dialogs the negative button just
        // closes.
        if (tag == TAG_ASK_FOR_FEEDBACK)
            FeedbackDialogLauncher().showDialog(
                parentFragmentManager,
                FeedbackDialogType.FEEDBACK_IMPROVE,
                TAG_FEEDBACK_IMPROVE
            )
    }

    private fun tintDialogButtons() {
        // button1, button2 and button3 are the positive, negative and neutral buttons; a missing
        // button is skipped by the safe calls.
        dialog?.findViewById<TextView>(android.R.id.button1)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.black
            )
        )
        dialog?.findViewById<TextView>(android.R.id.button2)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.black
            )
        )
        dialog?.findViewById<TextView>(android.R.id.button3)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                ColorRes.black
            )
        )
    }

    companion object {
        private const val ARG_DIALOG_TITLE = "arg_dialog_title"
        private const val ARG_DIALOG_MESSAGE = "arg_dialog_message"
        private const val ARG_POSITIVE_BUTTON_LABEL = "arg_positive_button_label"
        private const val ARG_NEGATIVE_BUTTON_LABEL = "arg_negative_button_label"
        private const val ARG_NEUTRAL_BUTTON_LABEL = "arg_neutral_button_label"

        /**
         * Each label travels as an Int resource id in the arguments, so the fragment can be
         * recreated from its Bundle; the cast narrows what withArgs returns.
         */
        fun newInstance(feedbackDialogType: FeedbackDialogType): FeedbackDialogFragment {
            return FeedbackDialogFragment().withArgs(
                ARG_DIALOG_TITLE to feedbackDialogType.title,
                ARG_DIALOG_MESSAGE to feedbackDialogType.message,
                ARG_POSITIVE_BUTTON_LABEL to feedbackDialogType.positiveLabel,
                ARG_NEGATIVE_BUTTON_LABEL to feedbackDialogType.negativeLabel,
                ARG_NEUTRAL_BUTTON_LABEL to feedbackDialogType.neutralLabel
            ) as FeedbackDialogFragment
        }

    }
}
