package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A custom DialogFragment that presents an options dialog with a title, message, and a negative and a positive button.
 * @param requiredContext The context in which the fragment is used. Has to be non-null
 */
class OptionsDialogFragment(
    private val requiredContext: Context,
    @StringRes private val titleResId: Int,
    @StringRes private val messageResId: Int,
    @StringRes private val negativeTextResId: Int,
    @StringRes private val positiveTextResId: Int,
    private val optionClickListener: DialogInterface.OnClickListener
) : DialogFragment() {

    /**
     * Creates and returns an AlertDialog with the configured title, message, negative button,
     * and positive button.
     * @param savedInstanceState The saved instance state of the fragment.
     * @return An AlertDialog instance with the specified options.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The stored context is used, not the fragment's own, so it must still be valid when the
        // dialog is created.
        val builder = AlertDialog.Builder(requiredContext)
        // The title and message go in as resource ids, while the button labels are resolved to
        // strings first; either way, all four ids must be real string resources.
        builder.setTitle(titleResId)
            .setMessage(messageResId)
            .setNegativeButton(requiredContext.getString(negativeTextResId), optionClickListener)
            .setPositiveButton(requiredContext.getString(positiveTextResId), optionClickListener)
        // create() rather than show(): the DialogFragment shows and dismisses the returned dialog
        // itself.
        return builder.create()
    }

}
