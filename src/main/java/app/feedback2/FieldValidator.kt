/*
 * Maps field checks to FieldValidationState. Email validity is delegated to EmailValidator, while
 * a name is INVALID only when empty, so input such as " " counts as VALID.
 */
package app.feedback2

import feedback.FieldValidationState
import ui.feedback.EmailValidator

internal class FieldValidator @javax.inject.Inject constructor(private val validateEmailUseCase: EmailValidator) {

    fun validateEmail(email: String): FieldValidationState =
        if (validateEmailUseCase.isValidEmail(email)) FieldValidationState.VALID
        else FieldValidationState.INVALID

    fun validateName(name: String): FieldValidationState =
        if (name.isEmpty()) FieldValidationState.INVALID
        else FieldValidationState.VALID
}
