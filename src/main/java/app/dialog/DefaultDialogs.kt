/*
 * Builds two Compose Material dialogs: a message alert with a confirm button and an optional
 * dismiss button, and a dialog with a single text field. Each dialog slot is drawn by a small
 * private holder class with one render method, and the dismiss, typing and submit callbacks are
 * separate function-type classes. The input dialog creates three pieces of state once and shares
 * them among its parts: the text, a validity flag that enables the confirm button and the Done
 * key, and an error flag that colours the border and the error line. Typing goes through the
 * value-change handler, which filters and validates the text. Submitting passes the text through
 * the optional transform and then the mapper before calling the caller's onClick.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import theme.AppTextStyles

object DefaultDialogs {

    /**
     * Rules for the input dialog's text. allowInput decides whether a whole new value is accepted
     * at all. transform rewrites the text before both validate and the confirm mapper, and
     * validate judges that transformed text. minInputLength is the raw length below which the text
     * is invalid but shows no error. errorDescription is the string shown under the field when
     * validate fails.
     */
    data class InputValidationSpec(
        val allowInput: (String) -> Boolean,
        val validate: (String) -> Boolean,
        val transform: (String) -> String,
        val minInputLength: Int,
        @param:StringRes val errorDescription: Int?,
    )

    /**
     * The input dialog's confirm action: textRes labels the button, mapper turns the transformed
     * text into any value, and onClick receives that value. For example, a mapper of
     * String::toIntOrNull hands onClick 42 for "42" and null for "x".
     */
    data class InputDialogConfirmSpec(
        @param:StringRes val textRes: Int,
        val mapper: (String) -> Any?,
        val onClick: (Any?) -> Unit,
    )

    /**
     * Renders an AlertDialog without a title: the message as text, a confirm button
     * and an optional dismiss button. Nothing is shown when [cancelable] is false.
     */
    @Composable
    fun AlertDialogWithoutTitle(
        modifier: Modifier = Modifier,
        @StringRes messageRes: Int,
        confirmButtonSpec: DialogButtonSpec,
        dismissButtonSpec: DialogButtonSpec? = null,
        onDismiss: (() -> Unit)? = null,
        messageStyle: TextStyle = AppTextStyles.dialogText,
        messageColor: Color = Color.Black,
        cancelable: Boolean = true,
    ) {
        if (cancelable) {
            // Both button slots are always filled; when dismissButtonSpec is null, the dismiss
            // slot's content simply draws nothing.
            AlertDialog(
                onDismissRequest = AlertDialogDismissAction(onDismiss),
                modifier = modifier,
                confirmButton = { ConfirmButtonContent(confirmButtonSpec).renderConfirmButton() },
                dismissButton = { DismissButtonContent(dismissButtonSpec).renderDismissButton() },
                text = { AlertMessageText(messageRes, messageColor, messageStyle).renderMessageText() },
            )
        }
    }

    @Composable
    fun SingleValueInputDialog(
        modifier: Modifier = Modifier,
        inputConfig: DialogProperties = DialogProperties(),
        inputValidation: InputValidationSpec? = null,
        confirmButtonSpec: InputDialogConfirmSpec,
        dismissButtonSpec: DialogButtonSpec? = null,
        onDismiss: (() -> Unit)? = null,
        @StringRes titleRes: Int,
        @StringRes labelRes: Int,
        @StringRes hintRes: Int,
        keyboardOptions: KeyboardOptions,
        titleStyle: TextStyle = AppTextStyles.dialogText,
        textStyle: TextStyle = AppTextStyles.inputText,
        textColor: Color = Color.Black,
        maxLength: Int = Int.MAX_VALUE,
        cancelable: Boolean = true,
    ) {
        // Returning before any remember call means none of the state below exists while cancelable
        // is false.
        if (!cancelable) return

        val focusRequester = remember { FocusRequester() }

        // rememberSaveable keeps the typed text across configuration changes such as rotation, and
        // starts from an empty string.
        val textState = rememberSaveable { InitialTextStateFactory.invoke() }
        // Without a validation spec, any text (even empty) is valid from the start, so confirm and
        // Done are enabled at once. With a spec, the dialog opens invalid and waits for typing to
        // set this flag.
        val isInputValid = remember { mutableStateOf(inputValidation == null) }

        // Set only by checkInputValidity, when the text meets minInputLength but fails validate;
        // it drives the red border and the visible error line.
        val isErrorVisible = remember { mutableStateOf(false) }

        // The confirm slot gets the same validity flag and text state as the field, so whatever
        // the field writes is what the button reads on the next recomposition.
        AlertDialog(
            onDismissRequest = InputDialogDismissAction(onDismiss),
            modifier = modifier,
            confirmButton = {
                InputDialogHeaderContent(
                    confirmSpec = confirmButtonSpec,
                    isSubmitEnabled = isInputValid,
                    textState = textState,
                    validation = inputValidation,
                ).renderInputDialogContent()
            },
            dismissButton = {
                InputDialogDismissButtonContent(dismissButtonSpec).renderInputDialogDismissButton()
            },
            title = { InputDialogTitleText(
                titleRes = titleRes,
                color = textColor,
                style = titleStyle,
            ).renderInputDialogTitle() },
            text = {
                InputDialogFieldContent(
                    maxLength = maxLength,
                    color = textColor,
                    style = textStyle,
                    focusRequester = focusRequester,
                    isErrorVisible = isErrorVisible,
                    keyboardOptions = keyboardOptions,
                    isSubmitEnabled = isInputValid,
                    textState = textState,
                    validation = inputValidation,
                    labelRes = labelRes,
                    hintRes = hintRes,
                    confirmSpec = confirmButtonSpec,
                ).renderInputField()
            },

            properties = inputConfig,
        )

        // Request focus for the input field once the dialog is shown
        LaunchedEffect(focusRequester) {
            // Keyed on the remembered requester, so the request runs once each time the dialog
            // enters composition, not on every recomposition.
            focusRequester.requestFocus()
        }
    }

    // Dialog Content Implementations

    private class AlertDialogDismissAction(
        private val onDismiss: (() -> Unit)?,
    ) : () -> Unit {
        /**
         * Called for outside taps and back presses; with a null onDismiss, these do nothing.
         */
        override fun invoke() {
            onDismiss?.invoke()
        }
    }

    /**
     * Draws the alert's confirm button from a DialogButtonSpec, using only its textRes and
     * onClick; closing the dialog is left to whatever that onClick does.
     */
    private class ConfirmButtonContent(
        val spec: DialogButtonSpec,
    ) {
        @Composable
        fun renderConfirmButton() {
            TextButton(
                onClick = spec.onClick,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.DarkGray),
                content = { ConfirmButtonLabel(spec).renderConfirmButtonLabel() },
            )
        }

        private class ConfirmButtonLabel(
            private val spec: DialogButtonSpec,
        ) {
            @Composable
            fun renderConfirmButtonLabel() {
                // The label is the resource text upper-cased, e.g. "Ok" renders as "OK". The
                // explicit black colour takes precedence over the button's DarkGray content
                // colour.
                Text(
                    text = stringResource(spec.textRes).uppercase(),
                    color = Color.Black,
                    style = AppTextStyles.buttonText,
                )
            }
        }
    }

    private class DismissButtonContent(
        val spec: DialogButtonSpec?,
    ) {
        @Composable
        fun renderDismissButton() {
            // A null spec leaves the dismiss slot empty rather than removing the slot.
            if (spec != null) {
                TextButton(
                    onClick = spec.onClick,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.DarkGray),
                    content = { DismissButtonLabel(spec).renderDismissButtonLabel() },
                )
            }
        }

        private class DismissButtonLabel(
            val spec: DialogButtonSpec,
        ) {
            @Composable
            fun renderDismissButtonLabel() {
                Text(
                    text = stringResource(spec.textRes).uppercase(),
                    color = Color.Black,
                    style = AppTextStyles.buttonText,
                )
            }
        }
    }

    // Input Dialog

    private class InputDialogTitleText(
        @param:StringRes val titleRes: Int,
        val color: Color,
        val style: TextStyle,
    ) {
        /**
         * Title text is centred and uses the caller's colour and title style.
         */
        @Composable
        fun renderInputDialogTitle() {
            Text(
                text = stringResource(titleRes),
                color = color,
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }

    private object InitialTextStateFactory {
        /**
         * Returns a new empty-text state on each call. It runs only as rememberSaveable's
         * initializer, so a saved value is restored instead when one exists.
         */
        fun invoke(): MutableState<String> = mutableStateOf("")
    }

    // Input Field
    private class InputFieldValueChange(
        private val maxLength: Int,
        private val validation: InputValidationSpec?,
        private val textState: MutableState<String>,
        private val isValid: MutableState<Boolean>,
        private val isError: MutableState<Boolean>,
    ) : (String) -> Unit {
        override fun invoke(newValue: String) {
            // Edits that would exceed maxLength are dropped and the state keeps its old value, so
            // the field goes on showing the previous text. With maxLength 4, typing a fifth
            // character leaves "abcd" unchanged; with the default Int.MAX_VALUE, nothing is cut.
            if (newValue.length > maxLength) return

            // allowInput judges whole values, not single characters. A rejected value, whether
            // typed, pasted or produced by deleting, is discarded, and both flags stay as they
            // were.
            if (validation == null || validation.allowInput(newValue)) {
                textState.value = newValue
                // With no spec, the flags are never touched, so the dialog stays valid and never
                // shows an error.
                validation?.let { checkInputValidity(it, newValue, isValid, isError) }
            }
        }
    }

    private class InputFieldSubmitAction(
        private val textState: MutableState<String>,
        private val validation: InputValidationSpec?,
        private val spec: InputDialogConfirmSpec,
    ) : (KeyboardActionScope) -> Unit {
        /**
         * The Done key rechecks the text against the validation spec before submitting, so
         * invalid or too-short input never reaches the caller's onClick.
         */
        override fun invoke(action: KeyboardActionScope) {
            if (validation != null && (textState.value.length < validation.minInputLength ||
                    !validation.validate(validation.transform(textState.value)))) return
            // transform is applied again inside submitTransformed, so validate here and the mapper
            // there see the same transformed text.
            submitTransformed(
                input = textState.value,
                transform = validation?.transform,
                mapper = spec.mapper,
                onClick = spec.onClick

            )
        }
    }
    private class InputFieldHintText(
        @param:StringRes private val labelRes: Int,
    ) {
        @Composable
        fun renderInputHint() {
            // Shown as the field's placeholder while the text is empty; the field content passes
            // its hint resource in here.
            Text(text = stringResource(labelRes))
        }
    }

    /**
     * Does the same as AlertDialogDismissAction, serving the input dialog's outside taps and back
     * presses.
     */
    private class InputDialogDismissAction(
        private val onDismiss: (() -> Unit)?,
    ) : () -> Unit {
        override fun invoke() {
            onDismiss?.invoke()
        }
    }

    private class InputDialogConfirmClick(
        private val textState: MutableState<String>,
        private val validation: InputValidationSpec?,
        private val spec: InputDialogConfirmSpec,
    ) : () -> Unit {
        /**
         * Submits the current text without rechecking it. A click only arrives while the button is
         * enabled, and that enabled state follows the validity flag set during typing.
         */
        override fun invoke() {
            val transform = validation?.transform

            submitTransformed(
                textState.value, // input
                transform, // transform
                spec.mapper, // mapper
                spec.onClick, // callback

            )
        }
    }

    /**
     * Updates both flags from one text value. With minInputLength 3 and a validate that requires
     * all digits: "12" gives invalid with no error, "12a" gives invalid with an error, and "123"
     * gives valid with no error.
     */
    private fun checkInputValidity(
        validation: InputValidationSpec,
        input: String,
        isValid: MutableState<Boolean>,
        isError: MutableState<Boolean>
    ) {
        // If input is too short during typing, we don't block or show error
        if (input.length < validation.minInputLength) {
            isValid.value = false
            isError.value = false
            return
        }

        // validate sees the transformed text while the length test above counts the raw input.
        // With a trimming transform, " 12 " passes the length check of 3, and validate then judges
        // "12".
        val transformed = validation.transform(input)
        val isLenOk = validation.validate(transformed)
        isValid.value = isLenOk

        // Once the length is met, error is the exact opposite of validity, so the two flags are
        // never both true.
        isError.value = !isLenOk
    }

    private fun submitTransformed(
        input: String,
        transform: ((String) -> String)?,
        mapper: (String) -> Any?,
        onClick: (Any?) -> Unit,

    ) {
        // A null transform passes the text through unchanged; the elvis only covers a missing
        // function, since transform's result type is non-null.
        val transformed = transform?.invoke(input) ?: input
        val out = mapper(transformed)
        // onClick receives whatever mapper returns, including null.
        onClick(out)
    }

    private class InputDialogHeaderContent(
        val confirmSpec: InputDialogConfirmSpec,
        val isSubmitEnabled: MutableState<Boolean>,
        val textState: MutableState<String>,
        val validation: InputValidationSpec?,
    ) {
        @Composable
        fun renderInputDialogContent(){
            // Rebuilt on each recomposition with the flag's current value, so the button's enabled
            // state and label colour follow isSubmitEnabled.
            SingleValueInputDialogConfirmBtn(
            modifier = Modifier.padding(end = 8.dp),
            labelRes = confirmSpec.textRes,
            enabled = isSubmitEnabled.value,
            onClick = InputDialogConfirmClick(
                textState = textState,
                validation = validation,
                spec = confirmSpec
            ),
            )
        }


    }



   private class InputDialogFieldContent(
        val maxLength : Int,
        val color : Color,
        val style : TextStyle,
        val focusRequester : FocusRequester,
        val isErrorVisible : MutableState<Boolean>,
        val keyboardOptions : KeyboardOptions,
        val isSubmitEnabled: MutableState<Boolean>,
        val textState: MutableState<String>,
        val validation: InputValidationSpec?,
        @StringRes val labelRes: Int,
        @StringRes val hintRes: Int,
        val confirmSpec: InputDialogConfirmSpec,
    ) {

       @Composable
       fun renderInputField() {
           Column(
               modifier = Modifier.fillMaxWidth(),
               horizontalAlignment = Alignment.CenterHorizontally,
           ) {
               // The label resource is drawn as centred text above the field, while the hint
               // resource goes into the field's placeholder.
               Text(
                   text = stringResource(labelRes),
                   modifier = Modifier.padding(bottom = 16.dp),
                   color = color,
                   textAlign = TextAlign.Center,
                   style = style,
               )
               // The caller's keyboardOptions are copied with only the IME action replaced: Done
               // while the text is valid, None otherwise. The Done handler still rechecks the text
               // itself. The border turns red only while isErrorVisible is set.
               TextField(
                   value = textState.value,
                   onValueChange = InputFieldValueChange(
                       maxLength = maxLength,
                       validation = validation,
                       textState = textState,
                       isValid = isSubmitEnabled,
                       isError = isErrorVisible
                   ),
                   modifier = Modifier
                       .fillMaxWidth()
                       .focusRequester(focusRequester)
                       .border(1.dp, if (isErrorVisible.value) Color.Red else Color.Gray, RectangleShape),
                   textStyle = style,
                   placeholder = {
                       InputFieldHintText(hintRes).renderInputHint()
                   },
                   keyboardOptions = keyboardOptions.copy(
                       imeAction = if (isSubmitEnabled.value) ImeAction.Done else ImeAction.None
                   ),
                   keyboardActions = KeyboardActions(
                       onDone = InputFieldSubmitAction(
                           textState = textState,
                           validation = validation,
                           spec = confirmSpec
                       )
                   ),
                   singleLine = true,
                   colors = TextFieldDefaults.textFieldColors(
                       textColor = Color.Black,
                       backgroundColor = Color.White,
                       cursorColor = Color.Gray,
                       focusedIndicatorColor = Color.Transparent,
                   ),
               )
               // With no spec, or a spec without errorDescription, the error line holds empty
               // text.
               val errorRes = validation?.errorDescription
               // The error line is always laid out and only switches between red and transparent,
               // so its space stays reserved and the dialog keeps its height when an error
               // appears.
               Text(
                   text = if (errorRes != null) stringResource(errorRes) else "",
                   modifier = Modifier
                       .fillMaxWidth()
                       .padding(start = 4.dp, top = 4.dp, end = 4.dp),
                   color = if (isErrorVisible.value) Color.Red else Color.Transparent,
                   textAlign = TextAlign.Start,
                   style = style.copy(fontSize = 13.sp),
               )
           }
       }
    }


    // Helper Composables

    @Composable
    fun SingleValueInputDialogConfirmBtn(
        modifier: Modifier,
        @StringRes labelRes: Int,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // Both the enabled and disabled backgrounds are transparent, so a disabled button differs
        // only by its grey label and by ignoring clicks.
        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, disabledBackgroundColor = Color.Transparent),
            content = { ConfirmButtonEnabledContent(labelRes, enabled).renderConfirmButtonEnabledLabel() }
        )
    }

    private class ConfirmButtonEnabledContent(
        @param:StringRes private val labelRes: Int,
        private val enabled: Boolean
    ) {
        @Composable
        fun renderConfirmButtonEnabledLabel() {
            // The label colour comes from the enabled value captured when this holder was built,
            // which is black when enabled and light grey when disabled.
            Text(
                text = stringResource(labelRes).uppercase(),
                color = if (enabled) Color.Black else Color.LightGray,
                style = AppTextStyles.buttonText,
            )
        }
    }

    private class InputDialogDismissButtonLabel(
        private val spec: DialogButtonSpec
    ) {
        @Composable
        fun renderInputDialogDismissLabel() {
            Text(
                text = stringResource(spec.textRes).uppercase(),
                color = Color.Black,
                style = AppTextStyles.buttonText,
            )
        }
    }

    /**
     * Uses the same look as the alert dialog's dismiss button; a null spec leaves the slot empty.
     */
    private class InputDialogDismissButtonContent(
        val spec: DialogButtonSpec?,
    ) {
        @Composable
        fun renderInputDialogDismissButton(){
            if (spec != null) {
                TextButton(
                    onClick = spec.onClick,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.DarkGray),
                    content = { InputDialogDismissButtonLabel(spec).renderInputDialogDismissLabel() },
                )
            }
        }


    }

    private class AlertMessageText(
        @StringRes private val messageRes: Int,
        private val color: Color,
        private val style: TextStyle,
    ) {
        @Composable
        fun renderMessageText() {
            // Message text is centred and uses the caller's colour and style.
            Text(
                text = stringResource(messageRes),
                color = color,
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }

}
