package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * A custom DialogFragment that presents an options dialog with a title, message, and a negative and a positive button.
 * The fragment manager recreates it (after a configuration change or process death) through the constructor without
 * arguments; the string ids come back from its arguments, the listener does not.
 */
class OptionsDialogFragment() : DialogFragment() {

    private var optionClickListener: DialogInterface.OnClickListener? = null

    constructor(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes negativeTextResId: Int,
        @StringRes positiveTextResId: Int,
        optionClickListener: DialogInterface.OnClickListener
    ) : this() {
        arguments = bundleOf(TITLE to titleResId, MESSAGE to messageResId, NEGATIVE to negativeTextResId, POSITIVE to positiveTextResId)
        this.optionClickListener = optionClickListener
    }

    /**
     * A recreated dialog closes itself: its listener belonged to the screen before the recreation, so its buttons
     * would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (optionClickListener == null) dismiss()
    }

    /**
     * Creates and returns an AlertDialog with the configured title, message, negative button,
     * and positive button.
     * @param savedInstanceState The saved instance state of the fragment.
     * @return An AlertDialog instance with the specified options.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment's own context, so no activity is kept beyond its fragment.
        val builder = AlertDialog.Builder(requireContext())
        val args = requireArguments()
        // The title and message go in as resource ids, while the button labels are resolved to
        // strings first; either way, all four ids must be real string resources.
        builder.setTitle(args.getInt(TITLE))
            .setMessage(args.getInt(MESSAGE))
            .setNegativeButton(getString(args.getInt(NEGATIVE)), optionClickListener)
            .setPositiveButton(getString(args.getInt(POSITIVE)), optionClickListener)
        // create() rather than show(): the DialogFragment shows and dismisses the returned dialog
        // itself.
        return builder.create()
    }

    private companion object {
        const val TITLE = "titleResId"
        const val MESSAGE = "messageResId"
        const val NEGATIVE = "negativeTextResId"
        const val POSITIVE = "positiveTextResId"
    }
}
