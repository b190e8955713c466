/*
 * Renders a feedback form screen: a scrollable column of labelled text fields, a send button, a
 * bottom connection-error banner and a confirmation dialog. Each field shows the value and
 * validation state read from FeedbackFormViewModel's uiState and reports every edit back through
 * updateField with its FeedbackField key, so the model holds the form data and the composables
 * only mirror it. Sending goes through model.sendFeedback, while a separate LoadingViewModel
 * decides whether the button is enabled. Flags on the model drive the banner, which hides itself
 * after a delay, and the dialog, whose confirm action is handed to the caller.
 */
package feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.hilt.navigation.compose.hiltViewModel

import app.theme.TextStyles

import app.resources10.ColorRes
import app.resources10.DrawableRes
import app.resources10.FontRes
import app.resources10.StringIds

import app.ui.loading.LoadingButton
import app.ui.loading.LoadingViewModel

import feedback2.feedbackFormTextFieldColors
import feedback.FieldValidationState as ValidationState

import com.talsarex.main.ui.feedback.ui.FeedbackFormViewModel

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

/**
 * The model defaults to an instance from hiltViewModel(), but loadingButtonState has no default
 * and must be passed in; onNavigationClick serves the top-bar arrow and onCloseConfirmationDialog
 * serves the dialog's confirm button.
 */
@Composable
internal fun FeedbackFormScreen(
    modifier: Modifier = Modifier,
    model: FeedbackFormViewModel = hiltViewModel(),
    loadingButtonState : LoadingViewModel,
    onNavigationClick: () -> Unit,
    onCloseConfirmationDialog: () -> Unit
) {
    // Reading the value once here gives this composition a single snapshot of the form, which
    // every field below and the email focus callback read from.
    val uiModel = model.uiState.value

    // The Scaffold's content padding is applied to the inner Box, so the form and the banner start
    // below the top bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = StringIds.feedback_form_title))
                },
                navigationIcon = {
                    IconButton(
                        onClick = onNavigationClick
                    ) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = Color.White,
                contentColor = Color.Black,
                elevation = 10.dp
            )
        }
    ) { paddingValues ->
        Box(
            modifier = modifier.fillMaxSize().padding(paddingValues),
        ) {
            // The scroll state is remembered, so the scroll position survives recompositions
            // caused by typing or validation changes.
            Column(
                modifier = modifier
                    .padding(horizontal = 13.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(modifier = modifier.height(15.dp))
                Text( //name section
                    modifier = modifier
                        .fillMaxWidth(),
                    text = stringResource(id = StringIds.feedback_form_from_title),
                    style = TextStyles.bodyMedium.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = modifier.height(15.dp))
                // Each field hands the raw typed text to updateField; the model's validation state
                // then picks the colours, the trailing icon and whether errorMessageId is shown.
                FeedbackTextField(
                    labelId = StringIds.feedback_form_name_hint,
                    value = uiModel.name.value,
                    onValueChange = { name -> model.updateField(FeedbackField.NAME, name) },
                    validation = uiModel.name.validation,
                    errorMessageId = StringIds.feedback_form_error_name,
                )
                Spacer(modifier = modifier.height(15.dp))
                // The Email keyboard type only changes the soft keyboard layout and filters
                // nothing. The displayed text has surrounding whitespace trimmed, while
                // updateField still receives the text as typed. Validation runs from the focus
                // callback, using the email value in this composition's snapshot.
                FeedbackTextField( //email section
                    labelId = StringIds.edit_hint_email,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    value = uiModel.email.value.trim(),
                    onValueChange = { email -> model.updateField(FeedbackField.EMAIL, email) },
                    validation = uiModel.email.validation,
                    errorMessageId = StringIds.input_error_email_invalid,
                    onFocusChange = { model.validateEmail(uiModel.email.value) },
                )
                Spacer(modifier = modifier.height(15.dp))


                // This field and the phone field below pass no errorMessageId, so an INVALID state
                // marks them only with the error colours and the warning icon, with no ErrorText
                // line.
                FeedbackTextField( //id section
                    labelId = StringIds.feedback_form_id_hint,
                    value = uiModel.id.value,
                    onValueChange = { id -> model.updateField(FeedbackField.ID, id) },
                    validation = uiModel.id.validation,
                )
                Spacer(modifier = modifier.height(15.dp))
                FeedbackTextField( //phone section
                    labelId = StringIds.feedback_form_phone_hint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    value = uiModel.phone.value,
                    onValueChange = { phone -> model.updateField(FeedbackField.PHONE, phone) },
                    validation = uiModel.phone.validation,
                )
                Spacer(modifier = modifier.height(15.dp))
                Text( //message section
                    modifier = modifier
                        .fillMaxWidth(),
                    text = stringResource(id = StringIds.feedback_form_message_title),
                    style = TextStyles.bodyMedium.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = modifier.height(15.dp))
                // singleLine = false together with a minimum of three lines makes this the only
                // multi-line field, which grows as the message gets longer.
                FeedbackTextField(
                    labelId = StringIds.feedback_form_error_message,
                    value = uiModel.feedback.value,
                    onValueChange = { message -> model.updateField(FeedbackField.MESSAGE, message) },
                    validation = uiModel.feedback.validation,
                    errorMessageId = StringIds.feedback_form_error_message,
                    textFieldLineMinimum = 3,
                    singleLine = false,
                )
                Spacer(modifier = modifier.height(15.dp))
                Text(
                    modifier = modifier
                        .fillMaxWidth(),
                    text = stringResource(id = StringIds.feedback_form_disclaimer),
                    textAlign = TextAlign.Start,
                )
                Spacer(modifier = modifier.height(15.dp))
                // The enabled state comes from loadingButtonState, not from the form's validation,
                // so any gating of sends on invalid input must happen in that view model or in
                // sendFeedback.
                LoadingButton(
                    textRes = StringIds.feedback_form_send_button,
                    colorRes = ColorRes.white,
                    viewModel = loadingButtonState,
                    onClick = { model.sendFeedback() },
                    enabled = (loadingButtonState.isButtonEnabled.value),
                )
                Spacer(modifier = modifier.height(15.dp))
            }

            // Declared after the Column inside the same Box, the banner is drawn over the bottom
            // of the form instead of taking space in the scrolling layout.
            Box(
                modifier = modifier.align(Alignment.BottomCenter),
            ) {
                ConnectionErrorNotification(
                    messageId = StringIds.product_scanner_error_no_internet,
                    visible = model.showConnectionError.value
                )
            }
        }
    }

    // Confirming only calls onCloseConfirmationDialog. Dismissing by tapping outside or pressing
    // back clears the flag through setShowConfirmationDialog(false), which removes the dialog on
    // the next composition.
    if (model.showConfirmationDialog.value) {
        ConfirmationDialog(
            titleId = StringIds.dialog_feedback_sent_title,
            messageId = StringIds.dialog_feedback_sent_message,
            buttonTextId = StringIds.ok,
            onConfirm = {
                onCloseConfirmationDialog()
            },
            onDismiss = { model.setShowConfirmationDialog(false) }
        )
    }
    // Hides the connection error notification again after a short delay
    LaunchedEffect(model.showConnectionError.value) {
        // The effect is keyed on the flag, so it restarts each time the flag changes. If the flag
        // turns false before the 4.5 seconds pass, the pending delay is cancelled, and the false
        // branch does nothing.
        if (model.showConnectionError.value) {
            delay(4.5.seconds)
            model.hideConnectionError()
        }
    }
}

/**
 * Wraps a TextField with validation styling, a warning or checkmark icon, and an optional error
 * line underneath. The field's state lives in the caller; only the edited flag is kept here.
 */
@Composable
private fun FeedbackTextField(
    modifier: Modifier = Modifier,
    labelId: Int? = null,
    errorMessageId: Int? = null,
    textFieldLineMinimum: Int = 1,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    value: String,
    onValueChange: (String) -> Unit,
    validation: ValidationState,
    onFocusChange: () -> Unit = {}
) {
    // The flag starts false and turns true on the first edit. Nothing here resets it, so it stays
    // true while this field remains in composition.
    var isEdited by remember { mutableStateOf(false) }

    TextField(
        value = value,
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // Focus changes are only reported once the user has typed something
                if (isEdited) {
                    // onFocusChanged also fires when focus is gained, so after the first edit the
                    // callback runs on entering as well as on leaving the field.
                    onFocusChange()
                }
            },
        colors = feedbackFormTextFieldColors(validation),
        isError = validation == ValidationState.INVALID,
        onValueChange = {
            onValueChange(it)
            isEdited = true
        },
        label = {
            if (labelId != null) {
                // With a null labelId the label slot is still supplied but stays empty.
                Text(text = stringResource(id = labelId))
            }
        },
        trailingIcon = {
            if (validation == ValidationState.INVALID) {
                // Only INVALID and VALID get an icon; any other validation state leaves the
                // trailing slot empty. INVALID is also the only state that sets isError.
                TrailingIcon(DrawableRes.ic_warning)
            } else if (validation == ValidationState.VALID) {
                TrailingIcon(DrawableRes.ic_checkmark)
            }
        },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = textFieldLineMinimum,
    )
    // The 5 dp gap is added even when no error line follows, so a field keeps the same spacing
    // whether or not it shows an error.
    Spacer(modifier = modifier.height(5.dp))
    // The error line needs both an INVALID state and a message id; with either one missing, the
    // field shows only its colours and icon.
    if (validation == ValidationState.INVALID && errorMessageId != null) {
        ErrorText(messageId = errorMessageId)
    }
}

/**
 * The banner expands upward from its bottom edge over 300 ms and shrinks over 150 ms, with both
 * using the same easing curve. It stays composed only while visible or while animating.
 */
@Composable
private fun ConnectionErrorNotification( //is just a notification to indicate that an error happen
    modifier: Modifier = Modifier,
    messageId: Int,
    visible : Boolean,
) = AnimatedVisibility(
    visible = visible,
    enter = expandVertically(
        expandFrom = Alignment.Bottom,
        animationSpec = tween(
            durationMillis = 300,
            easing = CubicBezierEasing(0.42f, 0f, 0f, 1f)
        )
    ),
    exit = shrinkVertically(
        animationSpec = tween(
            durationMillis = 150,
            easing = CubicBezierEasing(0.42f, 0f, 0f, 1f)
        )
    )
) {
    // A fixed 52 dp height with CenterStart alignment keeps the message vertically centred and
    // left-aligned whatever its length.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(color = colorResource(id = ColorRes.douglas_mid_grey)),
        contentAlignment = Alignment.CenterStart
    ) {
       // The font is built from the font resource at each composition of the banner, together with
       // the fixed size, line height and letter spacing.
       Text(
           modifier = modifier.padding(start = 16.dp),
           text = stringResource(id = messageId),
           color = colorResource(id = ColorRes.white),
           style = TextStyle(
               fontFamily = Font(FontRes.avenir_next_regular).toFontFamily(),
               fontSize = 13.sp,
               lineHeight = 18.sp,
               letterSpacing = (-0.3).sp
           )
       )
    }
}

@Composable
private fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    titleId: Int,
    messageId: Int,
    buttonTextId: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismissRequest fires on a tap outside the dialog or a back press, which is separate from
    // the confirm button.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { onConfirm() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.DarkGray
                )
            ) {
                // uppercase() without a locale argument uses the root locale, so the button text
                // is upper-cased the same way on every device. The explicit black colour overrides
                // the button's DarkGray content colour for this label.
                Text(
                    stringResource(id = buttonTextId).uppercase(),
                    color = Color.Black,
                    style = TextStyles.labelMedium,
                )
            }
        },
        modifier = modifier.padding(horizontal = 36.dp),
        title = {
            Text(
                text = stringResource(id = titleId),
                style = TextStyles.headlineMedium,
                color = Color.Black,
                textAlign = TextAlign.Start
            )
        },
        text = {
            Text(
                text = stringResource(id = messageId),
                style = TextStyles.bodyLarge,
                color = Color.Black,
                textAlign = TextAlign.Start
            )
        },
    )
}

@Composable
private fun ErrorText(
    modifier: Modifier = Modifier,
    messageId: Int
) {
    // The 15 dp start padding lines the error text up under the field's content rather than its
    // outer edge, in the shared error colour.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 15.dp),
        text = stringResource(id = messageId),
        color = colorResource(id = ColorRes.error),
        style = TextStyles.labelSmall,
    )
}

@Composable
private fun TrailingIcon(
    iconId: Int
) {
    // With a null content description, accessibility services treat the icon as decorative, so the
    // validation result is conveyed only visually and through the error text.
    Icon(
        painter = painterResource(id = iconId),
        contentDescription = null
    )
}
