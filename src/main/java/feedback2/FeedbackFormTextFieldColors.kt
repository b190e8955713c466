/*
 * Builds Material text field colours for one feedback form field from its validation state. Only
 * the unfocused indicator depends on that state. Error-slot colours apply only while the field is
 * marked as an error. Labels use dark grey in every state.
 */
package feedback2

import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.resources10.ColorRes
import feedback.FieldValidationState

@Composable
fun feedbackFormTextFieldColors(
    feedbackValidationState: FieldValidationState
): TextFieldColors {
    val cursor = colorResource(ColorRes.black)
    val error = colorResource(ColorRes.error)
    val focused = colorResource(ColorRes.active_feedback_form)
    // VALID gives a success-coloured underline when unfocused; every other state falls back to
    // dark grey.
    val notFocusedTextFieldColor = if (feedbackValidationState == FieldValidationState.VALID) {
        colorResource(ColorRes.success)
    } else {
        colorResource(ColorRes.douglas_very_dark_grey)
    }
    // The trailing icon keeps the success colour whenever the field is not in error.
    return TextFieldDefaults.textFieldColors(
        backgroundColor = colorResource(ColorRes.transparent),
        cursorColor = cursor,
        errorCursorColor = error,
        focusedIndicatorColor = focused,
        unfocusedIndicatorColor = notFocusedTextFieldColor,
        disabledIndicatorColor = colorResource(ColorRes.douglas_very_dark_grey),
        errorIndicatorColor = colorResource(ColorRes.error),
        trailingIconColor = colorResource(ColorRes.success),
        errorTrailingIconColor = colorResource(ColorRes.error),
        focusedLabelColor = colorResource(ColorRes.douglas_very_dark_grey),
        unfocusedLabelColor = colorResource(ColorRes.douglas_very_dark_grey),
        errorLabelColor = colorResource(ColorRes.douglas_very_dark_grey),
    )
}
