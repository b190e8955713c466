/*
 * Form state for five feedback fields, each starting with empty input and DEFAULT validation;
 * FieldState exposes its input both as a property and a method, and its validation state through
 * an alias.
 */
package app.feedback2

import feedback.FieldValidationState

data class FeedbackFormUiModel(
    val name: FieldState = FieldState(),
    val email: FieldState = FieldState(),
    val id: FieldState = FieldState(),
    val phone: FieldState = FieldState(),
    val feedback: FieldState = FieldState(),
) {
    data class FieldState(
        val inputValue: String = "",
        val feedbackValidationState: FieldValidationState = FieldValidationState.DEFAULT,
    ) {
        val value get() = inputValue
        val validation get() = feedbackValidationState
        fun value() = inputValue
    }
}
