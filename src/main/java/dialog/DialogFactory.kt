package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

/**
 * Factory responsible for creating DialogFragments.
 */
object DialogFactory {

    /**
     * Both buttons report to the same listener; it tells them apart by the button argument it
     * receives.
     */
    fun createOptionsDialog(
        context: Context,
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes negativeTextResId: Int,
        @StringRes positiveTextResId: Int,
        optionClickListener: DialogInterface.OnClickListener
    ): DialogFragment {
        // The context is not kept: the fragment builds the dialog later, in onCreateDialog, on its
        // own context.
        return OptionsDialogFragment(
            titleResId, messageResId, negativeTextResId,
            positiveTextResId, optionClickListener
        )
    }
}
