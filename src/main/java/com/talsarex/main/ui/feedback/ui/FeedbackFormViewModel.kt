/*
 * Holds the whole form as one immutable model in Compose state and replaces it with a copy on
 * every edit, so each change gives observers a new value. Edits come in through updateField and
 * validateEmail. sendFeedback checks the required fields again, then waits for connectivity in the
 * view model's scope, builds the request and submits it. The outcome sets one of two flags, the
 * confirmation dialog or the connection error, and the screen clears them through
 * setShowConfirmationDialog and hideConnectionError. loadingState covers the time in between.
 */
package com.talsarex.main.ui.feedback.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connectivity.ConnectivityMonitor
import app.feedback.FeedbackApiModelBuilder
import app.feedback2.FeedbackFormUiModel
import app.feedback2.FeedbackFormUiModel.FieldState
import app.feedback2.FeedbackSubmitter
import app.feedback2.FieldValidator
import app.ui.loading.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import feedback.FeedbackField
import feedback.FieldValidationState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The feedback form's state: the fields with
 * their validation, sending through the backend, the sent confirmation and the connection error.
 */
@HiltViewModel
internal class FeedbackFormViewModel @Inject constructor(
    private val fieldValidator: FieldValidator,
    private val feedbackApiModelBuilder: FeedbackApiModelBuilder,
    private val submitFeedbackUseCase: FeedbackSubmitter,
    private val connectivityMonitor: ConnectivityMonitor,
) : ViewModel() {

    val uiState: MutableState<FeedbackFormUiModel> = mutableStateOf(FeedbackFormUiModel())
    val showConnectionError: MutableState<Boolean> = mutableStateOf(false)
    val showConfirmationDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set to true when sending starts and back to false when it ends, on success and on failure
     * alike.
     */
    val loadingState = LoadingViewModel()

    /** Name and message must not be empty, so they are checked as they are typed; the e-mail is checked when its field loses focus. */
    fun updateField(field: FeedbackField, value: String) {
        val form = uiState.value
        uiState.value = when (field) {
            FeedbackField.NAME -> form.copy(name = FieldState(value, fieldValidator.validateName(value)))
            // Only the text changes here. The email's validation stays as its last check left it
            // until validateEmail or sendFeedback runs.
            FeedbackField.EMAIL -> form.copy(email = form.email.copy(inputValue = value))
            // ID and phone are stored without a validation argument, so nothing here ever marks
            // them invalid.
            FeedbackField.ID -> form.copy(id = FieldState(value))
            FeedbackField.PHONE -> form.copy(phone = FieldState(value))
            FeedbackField.MESSAGE -> form.copy(feedback = FieldState(value, fieldValidator.validateName(value)))
        }
    }

    fun validateEmail(email: String) {
        uiState.value = uiState.value.copy(email = FieldState(email, fieldValidator.validateEmail(email)))
    }

    /** Checks every required field first: with one invalid, nothing is sent and the fields show their errors. */
    fun sendFeedback() {
        // Checks name, email and message again whether or not they were touched, so fields that
        // were never edited also show their errors.
        val form = uiState.value.let {
            it.copy(
                name = FieldState(it.name.value, fieldValidator.validateName(it.name.value)),
                email = FieldState(it.email.value, fieldValidator.validateEmail(it.email.value)),
                feedback = FieldState(it.feedback.value, fieldValidator.validateName(it.feedback.value)),
            )
        }
        // Written back before the check, so the errors appear even when the method returns early.
        uiState.value = form
        if (listOf(form.name, form.email, form.feedback).any { it.validation == FieldValidationState.INVALID }) return

        viewModelScope.launch {
            loadingState.setLoading(true)
            // When no connection comes, the form is not built or submitted and only the error flag
            // is raised.
            if (!connectivityMonitor.awaitConnectivity()) {
                showConnectionError.value = true
            } else {
                // Any exception from building or submitting the request, of whatever kind, shows
                // the same connection error.
                runCatching { submitFeedbackUseCase.submitFeedback(feedbackApiModelBuilder.build(form)) }
                    .onSuccess { showConfirmationDialog.value = true }
                    .onFailure { showConnectionError.value = true }
            }
            loadingState.setLoading(false)
        }
    }

    fun hideConnectionError() {
        showConnectionError.value = false
    }

    fun setShowConfirmationDialog(show: Boolean) {
        showConfirmationDialog.value = show
    }
}
