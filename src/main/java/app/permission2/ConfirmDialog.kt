/*
 * Shows an AlertDialog when a Dexter single-permission request is denied. Callers configure it
 * through the nested Builder, whose build fills in dismiss-only listeners for any button left
 * without one, and then hand the resulting listener to Dexter. The dialog is built and shown only
 * inside onPermissionDenied, so nothing appears when the permission is granted.
 */
package app.permission2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.content.DialogInterface.OnDismissListener
import android.graphics.drawable.Drawable
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.single.BasePermissionListener

class ConfirmDialog(
    private val context: Context,
    private val title: String,
    private val message: String,
    private val positiveButtonText: String,
    private val negativeButtonText: String,
    private val icon: Drawable?,
    private val positiveListener: OnClickListener?,
    private val negativeListener: OnClickListener?,
    private val dismissListener: OnDismissListener?,
    private val onShown: (() -> Unit)?,
) : BasePermissionListener() {

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        super.onPermissionDenied(response)
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
        icon?.let { builder.setIcon(it) }
        // Each button is added only when its listener is non-null; through Builder.build both
        // listeners always are, so both buttons appear.
        positiveListener?.let {
            builder.setPositiveButton(positiveButtonText, it)
        }
        negativeListener?.let {
            builder.setNegativeButton(negativeButtonText, it)
        }
        builder.setOnDismissListener(dismissListener)
        // Called before show, so the callback runs just ahead of the dialog being displayed.
        onShown?.invoke()
        builder.show()
    }

    /**
     * As a data class, its equals and hashCode compare only context, since every other field is
     * declared in the body.
     */
    data class Builder(val context: Context) {

        private var title = ""
        private var message = ""
        private var positiveButtonText = ""
        private var negativeButtonText = ""
        private var icon: Drawable? = null
        private var positiveListener: OnClickListener? = null
        private var negativeListener: OnClickListener? = null
        private var dismissListener: OnDismissListener? = null
        private var onShown: (() -> Unit)? = null

        /**
         * Strings are resolved from resources when each setter is called, not at build or show
         * time.
         */
        fun message(messageRes: Int) = apply {
            this.message = context.getString(messageRes)
        }

        fun positiveButton(positiveButtonRes: Int) = apply {
            this.positiveButtonText = context.getString(positiveButtonRes)
        }

        fun positiveButton(clickListener: OnClickListener) = apply {
            this.positiveListener = clickListener
        }

        fun negativeButton(negativeButtonRes: Int) = apply {
            this.negativeButtonText = context.getString(negativeButtonRes)
        }

        fun negativeButton(clickListener: OnClickListener) = apply {
            this.negativeListener = clickListener
        }

        fun build(): ConfirmDialog {
            // Without a listener, a button just dismisses the dialog.
            val defaultPositive = DialogInterface.OnClickListener { it, _ -> it.dismiss() }
            val defaultNegative = DialogInterface.OnClickListener { it, _ -> it.dismiss() }
            // Because of the defaults, a button whose text was set but whose listener was not
            // still appears and just dismisses the dialog.
            return ConfirmDialog(
                context,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                icon,
                positiveListener ?: defaultPositive,
                negativeListener ?: defaultNegative,
                dismissListener = dismissListener,
                onShown = onShown,
            )
        }

        companion object {
            /**
             * Equivalent to calling the Builder constructor directly.
             */
            fun create(context: Context) = Builder(context)
        }
    }
}
