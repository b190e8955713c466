/*
 * Pairs a close dialog's title and body string resource IDs.
 */
package app.ui.strings

import androidx.annotation.StringRes

data class CloseDialogStrings(
    @param:StringRes val title: Int = 0,
    @param:StringRes val body: Int = 0,
)
