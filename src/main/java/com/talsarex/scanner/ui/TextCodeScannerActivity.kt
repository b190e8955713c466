/*
 * Runs a camera code-scanning screen. On creation it shows an intro, an in-store question, or goes
 * straight to a camera permission check. Once permission is granted it binds a data-binding layout
 * and collects scanner results. Each result can start an EAN product search in the view model, or
 * dispatch a shop URL as a universal deeplink and then close the screen. The in-store answer is
 * cached and read back when the first screen is chosen. The activity finishes when the view
 * model's inStore value becomes true, when the permission result is not RESULT_OK, or after a
 * deeplink.
 */
package com.talsarex.scanner.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import scannerres.R
import app.scanner.ProductScannerBinding
import app.base.ui.LocaleActivity
import dagger.hilt.android.AndroidEntryPoint
import app.scanner.di.IntroScreen
import app.scanner.di.ScannerDialogs
import app.lifecycle.PageListener
import app.scanner2.ScanResult
import app.scanner2.ScannerPresenter
import app.scanner2.ScannerUi
import app.scanner2.extractShopUrl
import app.scanner2.extractEanProduct
import app.instore.InStoreQuestionScreen
import app.tracking.TrackingClick as ClickEvent
import app.tracking.TrackingScreen as ScreenEvent
import app.tracking.TrackingFactory
import app.deeplink2.DeeplinkDispatcher
import app.event.dispatch.EventDispatcher
import app.permission2.Feature
import app.permission2.Permission
import app.permission2.PermissionOutcome
import app.permission2.PermissionRequester
import app.permission2.launchNoPermission
import app.result.Result
import storestate.StoreStatusTracker
import product.scanner.ScanIntroPrefs
import instore.InStoreQuestionCache
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.scanner.data.ProductSearchFailure
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(LocaleActivity::class)
class TextCodeScannerActivity : Hilt_TextCodeScannerActivity() {

    @Inject lateinit var localPrefs: ScanIntroPrefs
    @Inject lateinit var textCodeScanner: ScannerPresenter
    @Inject lateinit var dialogs: ScannerDialogs
    @Inject lateinit var scannerUI: ScannerUi
    @Inject lateinit var inStoreQuestionCache: InStoreQuestionCache
    @Inject lateinit var permissionContract: PermissionRequester
    @Inject lateinit var tracker: PageListener
    @Inject lateinit var eventDispatcher: EventDispatcher
    @Inject lateinit var dispatchDeeplinkUseCase: DeeplinkDispatcher
    @Inject lateinit var inStoreStateRepository: StoreStatusTracker

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { processCameraPermissionResult(it) }

    private val viewModel: ProductSearchViewModel by viewModels()

    private fun observeFinishRequests() {
        // Only a true value finishes; false or null leave the scanner open.
        viewModel.inStore.observe(this) { if (it == true) finish() }
    }

    /**
     * Both extractions run on every result, so a result yielding both an EAN and a URL starts a
     * search and then opens the deeplink, which finishes the activity.
     */
    private suspend fun handleScanResult(result: ScanResult, inStore: Boolean) {
        val eanProduct = result.extractEanProduct()
        if (eanProduct != null) viewModel.searchByEan(eanProduct, inStore)

        val url = result.extractShopUrl()
        if (url != null) openDeeplink(url)
    }

    private fun startScanning() {
        lifecycleScope.launch {
            // The cached answer is read once, when collection starts, and a missing answer counts
            // as not in store; later cache writes do not reach this running collection.
            val inStore = inStoreQuestionCache.get() ?: false
            textCodeScanner.startScanning()
            // collect suspends until the lifecycle scope is cancelled, so it must stay the last
            // step in this coroutine.
            textCodeScanner.results
                .collect { handleScanResult(it, inStore) }
        }
    }

    private fun handleInStoreAnswer(inStore: Boolean) {
        // Stored before the permission check, so after a granted system result showInitialScreen
        // finds this answer (unless the live in-store state already applies) instead of asking
        // again.
        inStoreQuestionCache.put(inStore)
        lifecycleScope.launch {
            // Granted runs four steps in order: layout, search observer, scanning, then finish
            // observer. Denied binds nothing and hands off to the permission flow.
            when (permissionContract.requestPermissionIfMissing(Permission.CameraPermission)) {
                PermissionOutcome.Denied -> requestCameraPermission()
                PermissionOutcome.Granted -> {
                    bindScannerLayout()
                    observeProductSearch()
                    startScanning()
                    observeFinishRequests()
                }
            }
        }
    }

    /**
     * After dispatching, waits 500 ms, then signals the web side to come to the foreground, then
     * finishes; the also chain keeps that order whatever dispatchDeeplink returns.
     */
    private suspend fun openDeeplink(url: String) {
        dispatchDeeplinkUseCase.dispatchDeeplink(
            Deeplink(url, DeeplinkType.UNIVERSAL_LINK)
        )
            .also { delay(500L) }
            .also { eventDispatcher.dispatch(NativeToWebEvent.GoIntoForeground) }
            .also { finish() }
    }

    private fun processCameraPermissionResult(result: ActivityResult) {
        // A RESULT_OK result restarts the screen choice from the beginning; any other code closes
        // the activity.
        if (result.resultCode == Activity.RESULT_OK) showInitialScreen() else finish()
    }

    private fun requestCameraPermission() {
        launchNoPermission(cameraPermissionLauncher, Permission.CameraPermission,
            Feature.TextCodeScannerFeature)
        tracker.onPageView(TrackingFactory.trackingScreenEvent(ScreenEvent.CAMERA_CONSENT))
    }

    private fun observeProductSearch() {
        viewModel
            .operation
            .observe(this) {
                // Only failures reach the user, through the dialogs; success and progress values
                // are evaluated and dropped.
                when(it) {
                    is Result.Failure -> dialogs.showFailure(it.value as ProductSearchFailure)
                    is Result.Success -> it.value
                    is Result.Progress -> it.value
                    null -> Unit
                }
            }
    }
    private fun showInStoreQuestionScreen() {
        setContent {
            InStoreQuestionScreen(
                ::finish,
                {
                    tracker.onEvent(TrackingFactory.trackingClickEvent(ClickEvent.IN_STORE_YES))
                    handleInStoreAnswer(true)
                },
                {
                    tracker.onEvent(TrackingFactory.trackingClickEvent(ClickEvent.IN_STORE_NO))
                    handleInStoreAnswer(false)
                },
            )
        }
        tracker.onPageView(TrackingFactory.trackingScreenEvent(ScreenEvent.STORE_QUESTION))
    }

    private fun showProductScannerIntro() {
        setContent {
            IntroScreen(
                ::finish,
                {
                    // Reads the flow's current value at click time; when already in a store the
                    // question is skipped and answered yes.
                    if (inStoreStateRepository.inStoreFlow.value) {
                        handleInStoreAnswer(true)
                    } else {
                        showInStoreQuestionScreen()
                    }
                },
            )
        }
        // Marked as soon as the intro is displayed, before the user acts on it, so closing it
        // still skips the intro the next time showInitialScreen runs.
        localPrefs.markIntroShown()
        tracker.onPageView(TrackingFactory.trackingScreenEvent(ScreenEvent.INTRO))
    }

    private fun showInitialScreen() {
        val inStore = inStoreQuestionCache.get()
        // Order matters. The intro comes first. A live in-store state then overrides the cache:
        // with a cache of false and a flow of true, the answer is handled as true. Only with no
        // cache and no in-store state is the question shown.
        when {
            !localPrefs.isIntroShown() -> showProductScannerIntro()
            inStoreStateRepository.inStoreFlow.value -> handleInStoreAnswer(true)
            inStore != null -> handleInStoreAnswer(inStore)
            else -> showInStoreQuestionScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, so the whole flow restarts from the screen
        // choice.
        showInitialScreen()
    }

    /**
     * Replaces any Compose content set earlier. Setting lifecycleOwner lets the layout's LiveData
     * bindings update.
     */
    private fun bindScannerLayout() {
        DataBindingUtil
            .setContentView<ProductScannerBinding>(
                this,
                R.layout.text_code_scanner
            ).apply {
                this.viewModel = this@TextCodeScannerActivity.viewModel
                this.cameraController = dialogs
                this.scanHandler = scannerUI
                this.lifecycleOwner = this@TextCodeScannerActivity
            }
    }
}
