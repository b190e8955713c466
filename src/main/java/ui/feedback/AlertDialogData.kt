package ui.feedback

/**
 * Data class used to store alert dialog configuration data.
 *
 * @param message The message displayed in the alert dialog.
 * @param positiveButtonText Text to be displayed on the positive button.
 * @param negativeButtonText Text to be displayed on the negative button.
 * @param neutralButtonText Text for the neutral button.
 */
data class AlertDialogData(
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val neutralButtonText: String? = null
)
