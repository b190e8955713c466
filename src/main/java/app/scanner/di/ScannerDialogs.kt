/*
 * Shows the product scanner's error and manual-entry UI by replacing the content of one shared
 * ComposeView in the activity, so each show call overwrites whatever that view displayed before.
 * showFailure sends NoInternet to a full info screen and every other failure to an alert dialog.
 * Dialog buttons either restart the ScannerPresenter or call retry or searchByEan on the
 * activity-scoped ProductSearchViewModel. The alert dialog also publishes its visibility through
 * dialogVisibilityData.
 */
package app.scanner.di

import android.app.Activity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.DefaultDialogs
import app.dialog.DefaultDialogs.InputDialogConfirmSpec
import app.dialog.DefaultDialogs.InputValidationSpec
import app.dialog.DialogButtonSpec
import app.lifecycle.PageListener
import app.resources5.StringResources
import app.resources5.ViewIds
import app.scanner2.ScannerPresenter
import app.tracking.TrackingDialog as DialogEvent
import app.tracking.TrackingFactory
import app.ui.infoscreens.InfoScreens
import activity.WebAppActivity
import ean.Ean
import com.talsarex.scanner.data.ProductSearchFailure
import com.talsarex.scanner.ui.ProductSearchViewModel
import product.scanner.EanNormalizer
import product.scanner.InputParser
import app.strings2.ResourceProvider

class ScannerDialogs(
    activity: Activity,
    private val textCodeScanner: ScannerPresenter,
    private val validateEanUseCase: InputParser,
    private val wrapUniversalProductCodeUseCase: EanNormalizer,
    private val tracker: PageListener,
    private val resourcesDelegate: ResourceProvider,
) {

    /**
     * Looked up on first use rather than at construction, so the activity's layout must already be
     * set and contain this id by the time any dialog is shown.
     */
    private val composeView: ComposeView by lazy {
        activity.findViewById(ViewIds.compose_view)
    }

    /**
     * The activity must be a WebAppActivity. The view model comes from the activity's store, so
     * retry and searchByEan act on the same instance the activity observes.
     */
    private val viewModel: ProductSearchViewModel by
        (activity as WebAppActivity).viewModels()

    /**
     * Only displayAlertDialog changes this flag; the no-internet screen and the input dialog leave
     * it untouched.
     */
    private val dialogVisibility = MutableLiveData(false)
    val dialogVisibilityData: LiveData<Boolean> = dialogVisibility

    /**
     * Picks the buttons and dismiss handling from the failure type, tracks not-found cases, raises
     * the visibility flag, then renders the dialog.
     */
    fun displayAlertDialog(failure: ProductSearchFailure) {
        // Passed on as the dialog's cancelable flag; hide sets it to false, and that change
        // recomposes the dialog.
        val isVisible = mutableStateOf(true)
        fun hide() {
            dialogVisibility.value = false
            isVisible.value = false
        }
        fun dismissAndResume() {
            hide()
            textCodeScanner.startScanning()
        }
        fun retryAndDismiss() {
            hide()
            viewModel.retry()
        }

        val primaryButtonSpec: DialogButtonSpec
        val secondaryButtonSpec: DialogButtonSpec?
        val onDismiss: (() -> Unit)?

        when (failure) {
            is ProductSearchFailure.InvalidEAN,
            is ProductSearchFailure.ProductNotFound -> {
                primaryButtonSpec = DialogButtonSpec(
                    StringResources.ok,
                    ::dismissAndResume,
                )
                // Only one button here, and onDismiss uses the same handler, so both the OK button
                // and dismissing the dialog resume scanning.
                secondaryButtonSpec = null
                onDismiss = ::dismissAndResume
                // Only InvalidEAN and ProductNotFound send a tracking event, with the resolved
                // message text; the retry branch sends nothing.
                tracker.onPageView(
                    TrackingFactory.trackingDialogEvent(
                        DialogEvent.PRODUCT_NOT_FOUND,
                        resourcesDelegate.getString(failure.messageResId),
                    ),
                )
            }

            else -> {
                primaryButtonSpec = DialogButtonSpec(
                    StringResources.product_scanner_action_retry,
                    ::retryAndDismiss,
                )
                secondaryButtonSpec = DialogButtonSpec(
                    StringResources.close,
                    ::dismissAndResume,
                )
                // Unlike the not-found branch, no dismiss callback is passed, so the only handlers
                // here are retry and close.
                onDismiss = null
            }
        }

        // Set before the content is replaced, so observers see true while this dialog is on screen
        // until a button calls hide.
        dialogVisibility.value = true
        composeView.setContent {
            DefaultDialogs.AlertDialogWithoutTitle(
                messageRes = failure.messageResId,
                confirmButtonSpec = primaryButtonSpec,
                dismissButtonSpec = secondaryButtonSpec,
                onDismiss = onDismiss,
                cancelable = isVisible.value,
            )
        }
    }

    fun displayNoInternetScreen() {
        val isVisible = mutableStateOf(true)
        composeView.setContent {
            InfoScreens.singleActionWithLogo(
                headingResId = StringResources.product_scanner_error_no_internet,
                primaryBtnResId = StringResources.reload,
                isVisible = isVisible.value,
            ) {
                isVisible.value = false
                viewModel.retry()
            }
        }
    }

    /**
     * Uses 85 percent of the current screen width, for example 400dp gives 340dp. It is passed
     * with usePlatformDefaultWidth disabled, so this width is not overridden.
     */
    @Composable
    private fun inputDialogWidth(): Dp = (LocalConfiguration.current.screenWidthDp * 0.85f).dp

    fun showArticleNumberInputDialog() {
        val isVisible = mutableStateOf(true)
        // Scanning stays paused while the dialog is open. Only Cancel restarts it; Send starts a
        // search by EAN instead.
        textCodeScanner.stopScanning()
        composeView.setContent {
            // Input must be empty or start with a digit and is capped at 13 characters. Validation
            // needs at least 8 characters and a non-null parseEan result. The text passes through
            // normalizeEan before being mapped to an Ean.
            DefaultDialogs.SingleValueInputDialog(
                modifier = Modifier.width(inputDialogWidth()),
                inputValidation = InputValidationSpec(
                    allowInput = { it.isEmpty() || it.first().isDigit() },
                    validate = { input -> validateEanUseCase.parseEan(input) != null },
                    transform = wrapUniversalProductCodeUseCase::normalizeEan,
                    minInputLength = 8,
                    errorDescription = StringResources.product_scanner_unknown_art_num,
                ),
                confirmButtonSpec = InputDialogConfirmSpec(
                    textRes = StringResources.product_scanner_action_send,
                    mapper = ::Ean,
                    onClick = { ean ->
                        isVisible.value = false
                        viewModel.searchByEan(ean as Ean, true)
                    },
                ),
                dismissButtonSpec = DialogButtonSpec(
                    textRes = android.R.string.cancel,
                    onClick = {
                        textCodeScanner.startScanning()
                        isVisible.value = false
                    },
                ),
                titleRes = StringResources.product_scanner_enter_art_num_title,
                labelRes = StringResources.product_scanner_enter_art_num_description,
                hintRes = StringResources.product_scanner_enter_art_num_hint,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                maxLength = 13,
                inputConfig = DialogProperties(usePlatformDefaultWidth = false),
                cancelable = isVisible.value,
            )
        }
        // The event is sent once per call, right after the content is set, whatever the user does
        // next.
        tracker.onPageView(
            TrackingFactory.trackingDialogEvent(DialogEvent.EAN_INPUT),
        )
    }

    /**
     * Public entry point for failures: NoInternet gets the reload screen and every other subtype
     * gets the alert dialog.
     */
    fun showFailure(error: ProductSearchFailure) {
        when (error) {
            is ProductSearchFailure.NoInternet -> displayNoInternetScreen()
            else -> displayAlertDialog(error)
        }
    }
}
