/*
 * Hosts the makeup mirror screen. It binds an injected makeup controller to the makeup view, shows
 * a product preview list, and moves between the start, color, look, test-me and taken-picture
 * destinations of its nav host. The view model emits one-shot click, rendered-item and removal
 * events wrapped in Consumable, and each observer consumes an event before acting on it, so a
 * value that is delivered again is ignored. A TAKE_PICTURE click starts rendering on the
 * controller, which calls back onPictureCompleted; the result bitmap is stored off the main
 * thread, and its URL opens the taken-picture destination. Rx subscriptions share one
 * CompositeDisposable that onStop clears, the scroll-state and before/after subscriptions are made
 * again in each onStart, and the controller is registered in onCreate and closed in onDestroy.
 */
package com.talsarex.seldaro.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.extensions.disableScroll
import app.extensions.enableScroll
import app.extensions.getNavHostController
import app.extensions.putSerializableValue
import app.permission2.Permission
import app.permission2.PermissionRequester
import app.productpreview.ProductPreviewAdapter
import app.prefs.AppLogger
import app.prefs.createErrorDialog
import app.render.ProductListMode
import app.render.ScrollState
import app.render.SharedDataRepository
import app.resources4.ViewIds
import app.resources4.LayoutIds
import app.resources4.DrawableIds
import app.resources4.Colors
import app.resources4.StringResources
import app.resources4.ResourceIntegers
import app.resources4.ScreenDirections
import app.scroll.snap.BaseActivity
import app.callback.MakeupController
import app.callback.PictureCompletionListener
import app.lifecycle.ClearableScreen
import app.tracking3.AdjustEventTracker
import app.seldaro.databinding.AbstractSeldaRoBinding
import com.talsarex.base.product.Product
import com.talsarex.seldaro.model.PictureCompletionResult
import com.talsarex.seldaro.model.RenderItem
import com.talsarex.seldaro.model.article.seldaro.look.Look
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment
import com.talsarex.seldaro.util.BitmapStorage
import com.talsarex.seldaro.util.Consumable
import app.product.ProductIdMapper
import app.lifecycle.TrackerManager as AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.data.network.ErrorMapper
import app.navigation.BackPressHandler
import app.navigation.TitleProvider
import app.screen.RestartableScreen

/**
 * Hilt fills the injected fields below through the generated Hilt_SeldaRoActivity base, so they
 * can be used only after super.onCreate has run.
 */
@AndroidEntryPoint(BaseActivity::class)
class SeldaRoActivity : Hilt_SeldaRoActivity(), RestartableScreen, PictureCompletionListener, ClearableScreen {

    /**
     * Resolved lazily on first use, so the nav host in the layout must exist by then; every
     * navigate and navigateUp call below goes through this one controller.
     */
    private val navController: NavController by lazy { getNavHostController(ViewIds.nav_host_seldaro) }
    /**
     * Owns the makeup rendering. It is bound to the makeup view, registered in onCreate, told of
     * pause, resume and configuration changes, and closed in onDestroy; its isActive and isBusy
     * flags gate back presses, new renders and picture results.
     */
    @Inject
    lateinit var seldaRoManager: MakeupController
    @Inject
    lateinit var productRepository: AdjustEventTracker
    /**
     * Stores the rendered bitmap and emits its URL; it is called only from onPictureCompleted.
     */
    @Inject
    lateinit var bitmapStorage: BitmapStorage
    /**
     * Supplies the scroll state, the list mode (look or product) and the current look; its
     * selected look is cleared here whenever a new flow starts.
     */
    @Inject
    lateinit var sharedDataRepository: SharedDataRepository
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Queried once in onCreate for the camera permission; without that permission the activity
     * finishes.
     */
    @Inject
    lateinit var permissionContract: PermissionRequester

    /**
     * Created in setupPreviewList during onCreate; because it is lateinit, any use before that
     * throws.
     */
    private lateinit var previewListAdapter: ProductPreviewAdapter

    /**
     * Carries BEFORE_AFTER clicks to observeBeforeAfterToggle. A PublishSubject keeps no value, so
     * clicks emitted while no subscription is active (between onStop and onStart) are lost.
     */
    private val beforeAfterSubject = PublishSubject.create<Boolean>()

    private val disposables = CompositeDisposable()
    /**
     * Holds the running render from startPictureProcessing so that cancelSeldaRo can dispose it;
     * the same disposable is also in disposables.
     */
    private var pendingDisposable: Disposable? = null
    /**
     * False while the shared scroll state reports scrolling; taps on preview items are ignored
     * during that time.
     */
    private var previewListScrollable = true
    /**
     * Casts the inherited binding on every access.
     */
    private val mirrorBinding: AbstractSeldaRoBinding
        get() = binding as AbstractSeldaRoBinding

    private val viewModel: SeldaRoVM by viewModels()
    /**
     * Test-me variant taken from the intent or set through setVariantId. When it is set, the
     * toolbar shows a close icon and the preview list is not filled in PRODUCT mode; on back it is
     * returned as the "variant" result extra.
     */
    private var variantId: String? = null

    override val layoutId: Int
        get() = LayoutIds.activity_beauty_mirror
    /**
     * Set only in onNewIntent, just before this instance finishes to relaunch, and reported by
     * isRestarting; onCreate resets it to false.
     */
    private var restartRequested = false

    override fun provideNavController(): NavController {
        return navController
    }

    /**
     * True while the activity is being recreated for a configuration change rather than left.
     */
    override val isViewRetained: Boolean
        get() = isChangingConfigurations

    override fun isRestarting(): Boolean {
        return restartRequested
    }

    companion object

    /**
     * Locks the preview list while a shared scroll is under way and unlocks it once the state
     * reports WITHOUT_CHANGE.
     */
    private fun observeScrollState() {
        sharedDataRepository.scrollState()
                .observeOn(AndroidSchedulers.mainThread()) // keep UI updates on the main thread
                .subscribe {
                    when (it) {
                        ScrollState.SCROLLING -> disablePreviewScroll()
                        ScrollState.WITHOUT_CHANGE -> enablePreviewScroll()
                        else -> {
                            // Do nothing in case of other values
                        }
                    }
                }.addTo(disposables)
    }

    /**
     * Both the toolbar arrow and the home menu item go through the back dispatcher, so they reach
     * the same callback as system back.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(StringResources.beauty_mirror_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Relies on loadVariantIdFromIntent having run first, which onCreate ensures by its order
        // of calls.
        if (hasVariantId()) {
            supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_close)
        }
        toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Observers are bound to this activity's lifecycle, so LiveData delivers the latest value
     * again after recreation; the Consumable checks in each handler stop that value from acting
     * twice.
     */
    private fun setupPreviewList() {
        mirrorBinding.setVm(viewModel)
        previewListAdapter = ProductPreviewAdapter(resources, ::onProductClicked)
        mirrorBinding.recyclerView.adapter = previewListAdapter

        viewModel.clickEvents.observe(this, ::onHandleClickEvent)
        viewModel.renderedItems.observe(this, ::updateRenderedItems)
        viewModel.removals.observe(this, ::removeProduct)
    }

    /**
     * Blocks the calling thread until the suspend permission check returns, so onCreate can decide
     * synchronously whether to continue.
     */
    private fun checkCameraPermission(): Boolean {
        return runBlocking {
            permissionContract.isPermissionGranted(Permission.CameraPermission)
        }
    }

    /**
     * Returns the nav host's child fragment manager, whose back stack holds the nav destinations,
     * or null if the nav host fragment is not found.
     */
    private fun getCurrentNavHostFragment(): FragmentManager? {
        return supportFragmentManager.findFragmentById(ViewIds.nav_host_seldaro)?.childFragmentManager
    }

    /**
     * The navigation component marks the visible destination as the primary navigation fragment,
     * so this returns the fragment on top.
     */
    private fun getCurrentFragment(): Fragment? {
        return getCurrentNavHostFragment()?.primaryNavigationFragment
    }

    /**
     * An absent extra and a blank one both give null.
     */
    private fun getPersistedRestorationData(): String? {
        return intent.getStringExtra("persistedRestorationData").takeUnless { it.isNullOrBlank() }
    }

    /**
     * The result carrying the current variant is set before anything else, so it reaches the
     * caller whichever branch ends up finishing the activity. A render that is active but not busy
     * is cancelled instead of navigating. Otherwise a back stack with one entry closes the
     * activity, and a deeper stack first lets a BackPressHandler fragment consume the press.
     */
    private fun handleBackPress() {
        val resultIntent = Intent().apply { putExtra("variant", variantId) }
        setResult(Activity.RESULT_OK, resultIntent)

        if (seldaRoManager.isActive && !seldaRoManager.isBusy) {
            cancelSeldaRo()
            return
        }
        // Captured before navigateUp, so this is the fragment being left, not the one returned to.
        val currentFragment = getCurrentFragment()
        if (getCurrentNavHostFragment()?.backStackEntryCount == 1) {
            finish()
        } else {
            if (currentFragment is BackPressHandler) {
                val handled = currentFragment.onBackPressed()
                if (handled) return else navController.navigateUp()
            } else {
                // Fragments without their own back handling go back one destination.
                navController.navigateUp()
            }
            // UI state is judged from the fragment being left: leaving the taken-picture screen
            // shows the preview list again and retitles the toolbar, and the before view is always
            // reset to the after view.
            updateTitleForFragment(currentFragment)
            viewModel.setPreviewVisible(currentFragment is TakenPictureFragment)
            viewModel.isBeforeVisible(false)
            refreshBeforeAfterView()
        }
    }

    /**
     * A blank or missing extra gives null, which makes showVariantFragment do nothing and keeps
     * the default toolbar icon.
     */
    private fun loadVariantIdFromIntent() {
        variantId = intent.getStringExtra("variantId").takeUnless { it.isNullOrBlank() }
    }

    /**
     * repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it on
     * stop, so the preview is refreshed every time the screen becomes visible.
     */
    private fun launchStartedCoroutine() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.refreshPreview()
            }
        }
    }

    /**
     * Acts only when the fragment being left is the taken-picture one; the title is then read from
     * whichever fragment is now current, if that fragment is a TitleProvider.
     */
    private fun updateTitleForFragment(currentFragment: Fragment?) {
        if (currentFragment !is TakenPictureFragment) return
        val titleProvider = getCurrentFragment()
        if (titleProvider is TitleProvider) {
            supportActionBar?.title = titleProvider.title()
        }
    }

    /**
     * The controller draws into this view, and the view's divider is tinted from a color resource.
     */
    private fun setupMakeupView() {
        val makeupView = mirrorBinding.mfeMakeupView
        seldaRoManager.bindView(makeupView)
        val colorDivider = ResourcesCompat.getColor(resources, Colors.Weiss_90P, null)
        makeupView.setDividerColor(colorDivider)
    }

    /**
     * The toolbar icon is chosen once in setupToolbar, so setting an id after onCreate does not
     * change it.
     */
    fun setVariantId(id: String) {
        this.variantId = id
    }

    private fun hasVariantId(): Boolean {
        return variantId != null
    }

    /**
     * Each click event runs at most once, because it is marked consumed before its action.
     * SHOW_PRODUCTS and SHOW_TESTME clear the preview list, reset the controller and drop the
     * selected look before navigating, while SHOW_LOOKS keeps the controller's state.
     */
    private fun onHandleClickEvent(event: Consumable<SeldaRoVM.ClickEvent>?) {
        if (event == null || event.isConsumed()) return
        event.consume()
        val content: SeldaRoVM.ClickEvent = event.content()
        when (content) {
            SeldaRoVM.ClickEvent.SHOW_PRODUCTS -> {
                previewListAdapter.clear()
                seldaRoManager.reset()
                sharedDataRepository.setSelectedLook(null)
                viewModel.setPreviewVisible(true)
                showColorFragment()
            }

            SeldaRoVM.ClickEvent.SHOW_TESTME -> {
                sharedDataRepository.setSelectedLook(null)
                previewListAdapter.clear()
                seldaRoManager.reset()
                showVariantFragment()
            }

            SeldaRoVM.ClickEvent.SHOW_LOOKS -> {
                previewListAdapter.clear()
                viewModel.setPreviewVisible(true)
                showLookFragment()
            }

            SeldaRoVM.ClickEvent.SHOW_START -> showStartFragment()

            // This only emits. The throttled subscriber does the toggle, so a tap within 300 ms of
            // an accepted one is dropped.
            SeldaRoVM.ClickEvent.BEFORE_AFTER -> beforeAfterSubject.onNext(true)

            SeldaRoVM.ClickEvent.TAKE_PICTURE -> {
                viewModel.isBeforeVisible(false) // Reset before/after
                refreshBeforeAfterView()
                startPictureProcessing()
            }

            else -> {}
        }
    }

    /**
     * Taps are ignored while previewListScrollable is false, that is, during a shared scroll.
     */
    private fun onProductClicked(product: Product?, position: Int) {
        if (previewListScrollable) {
            showProductList(product)
        }
    }

    /**
     * Consumes the removal once, clears the preview list and removes the product with that id from
     * the controller.
     */
    private fun removeProduct(removed: Consumable<String>?) {
        if (removed == null || removed.isConsumed()) return

        removed.consume()
        val id = removed.content()
        previewListAdapter.clear()
        seldaRoManager.removeProduct(id)
    }

    /**
     * Picks the render call from the number of unique rendered items. None clears the look, and
     * one renders that item alone. Two or more render the full list, including items not marked
     * rendered; for example, 3 unique items out of 5 in allItems passes all 5.
     */
    private fun updatePreviewSelection(items: List<RenderItem>, allItems: List<RenderItem>) {
        val renderedCount = items.size
        when (renderedCount) {
            0 -> seldaRoManager.clearLook()
            1 -> seldaRoManager.renderSingle(items.first())
            else -> seldaRoManager.renderItems(allItems)
        }
    }

    /**
     * Keeps only rendered items, then the first item for each mapped product id, so products that
     * map to the same id appear once. For example, rendered A, A2 and B, where A and A2 map to one
     * id, give [A, B].
     */
    private fun updateRenderedItems(result: Consumable<List<RenderItem>>?) {
        if (result == null || result.isConsumed()) return

        result.consume()
        val allItems = result.content()
        val maxItems = resources.getInteger(ResourceIntegers.previewlist_max_items)
        val renderedItems = allItems.filter { it.isRendered }
        val uniqueIds = HashSet<String?>()
        val uniqueItems: MutableList<RenderItem> = ArrayList<RenderItem>()
        for (item in renderedItems) {
            val mappedId = ProductIdMapper.map(item.product)
            if (uniqueIds.add(mappedId.id)) {
                uniqueItems.add(item)
            }
        }
        // LOOK mode passes the resource maximum and the unique count to the adapter. PRODUCT mode
        // passes a limit of 1 with the count of all items and leaves the list untouched in the
        // test-me flow. Any other mode changes nothing.
        when (sharedDataRepository.viewType()) {
            ProductListMode.LOOK -> {
                previewListAdapter.setItems(uniqueItems.map { it.product }, maxItems, uniqueItems.size)
                // With no unique rendered items the current look is applied as a whole; otherwise
                // all items are rendered.
                handleEmptyLooks(uniqueItems, allItems, sharedDataRepository.currentLook())
            }
            ProductListMode.PRODUCT -> {
                if (!hasVariantId()) {
                    previewListAdapter.setItems(uniqueItems.map { it.product }, 1, allItems.size)
                }
                // Unlocks the list even if a scroll state had locked it.
                enablePreviewScroll()
                updatePreviewSelection(uniqueItems, allItems)
            }
            else -> {
                // Don't display any product preview list
            }
        }
    }

    /**
     * Returns true when the look path was taken; a null look with no items applies nothing.
     */
    private fun handleEmptyLooks(uniqueItems: List<RenderItem>, allItems: List<RenderItem>, look: Look?): Boolean {
        if (uniqueItems.isEmpty()) {
            look?.let { seldaRoManager.applyLook(it) }
            return true
        } else {
            seldaRoManager.renderItems(allItems)
            return false
        }
    }

    private fun showColorFragment() {
        navController.navigate(ViewIds.selectColorFragment)
    }

    private fun showLookFragment() {
        navController.navigate(ViewIds.selectLookFragment)
        // Opening the looks screen also unlocks the preview list.
        enablePreviewScroll()
    }

    private fun showProductList(product: Product?) {
        // Added to the activity's own fragment manager under a fixed tag, so it sits outside the
        // nav host back stack.
        val productsFragment = ProductsFragment.newInstance(null)
        productsFragment.show(supportFragmentManager, "productListTag")
    }

    private fun showStartFragment() {
        navController.navigate(ViewIds.startSeldaRoFragment)
    }

    /**
     * Does nothing without a variant id. Otherwise it switches the shared state to product mode
     * with an empty selection before navigating, so the test-me screen starts with nothing
     * selected.
     */
    private fun showVariantFragment() {
        variantId?.let {
            sharedDataRepository.setViewType(ProductListMode.PRODUCT)
            sharedDataRepository.clearSelection()
            navController.navigate(ScreenDirections.toTestMe(it))
        }
    }

    /**
     * Passes the stored image URL to the taken-picture destination.
     */
    private fun openArticleFragment(path: String) = navController.navigate(ScreenDirections.actionTakenPicture(path))

    /**
     * Called by the controller when a render finishes, and ignored while the controller is busy. A
     * missing bitmap or any reported error ends rendering and shows the error dialog.
     */
    override fun onPictureCompleted(pictureCompletionResult: PictureCompletionResult) {
        if (seldaRoManager.isBusy) return

        val makeupBitmap = pictureCompletionResult.bitmapWithMakeUp
        if (makeupBitmap == null || pictureCompletionResult.throwable != null) {
            viewModel.setRendering(false)
            showRequestErrorDeferred(ErrorMapper.CustomText(
                    StringResources.error_store_beauty_mirror_image_title,
                    StringResources.beauty_mirror_image_processing_error
            ))
            return
        }

        // The stored URL is handled half a second later on the main thread, and is dropped if the
        // controller became busy in the meantime; a null URL or a failed store shows the same error
        // dialog as a failed render.
        bitmapStorage.store(makeupBitmap)
                .subscribeOn(Schedulers.io())
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ articleUrl: String? ->
                    viewModel.setRendering(false)
                    if (seldaRoManager.isBusy) return@subscribe
                    if (articleUrl != null) {
                        openArticleFragment(articleUrl)
                        // Commit happens only on the path where a URL was stored and navigation
                        // was requested.
                        seldaRoManager.commit()
                    } else {
                        showRequestErrorDeferred(
                                ErrorMapper.CustomText(
                                        StringResources.error_store_beauty_mirror_image_title,
                                        StringResources.beauty_mirror_image_processing_error
                                ))
                    }
                }, {
                    viewModel.setRendering(false)
                    showRequestErrorDeferred(ErrorMapper.CustomText(
                            StringResources.error_store_beauty_mirror_image_title,
                            StringResources.beauty_mirror_image_processing_error
                    ))
                })
                .addTo(disposables)
    }

    /**
     * Each accepted toggle flips before-visibility and sets preview visibility to its opposite,
     * then applies the result to the view. For example, from the after view one tap gives
     * before=true and preview=false, and a second tap restores both.
     */
    private fun observeBeforeAfterToggle() {
        beforeAfterSubject
                .throttleFirst(300L, TimeUnit.MILLISECONDS) // ignore rapid repeated toggles
                .subscribe {
                    viewModel.isBeforeVisible(!viewModel.isBeforeVisible())
                    viewModel.setPreviewVisible(!viewModel.isBeforeVisible())
                    refreshBeforeAfterView()
                }
                .addTo(disposables)
    }

    /**
     * The split is reset to half on every call, then the before layer is shown or hidden according
     * to the view model.
     */
    private fun refreshBeforeAfterView() {
        mirrorBinding.mfeMakeupView.setBeforeVisibleAmount(0.5f)
        mirrorBinding.mfeMakeupView.setBeforeViewVisible(viewModel.isBeforeVisible())
    }

    /**
     * Disposes the pending render, marks the controller cancelled and restores the idle UI with
     * the preview visible.
     */
    private fun cancelSeldaRo() {
        pendingDisposable?.dispose()
        seldaRoManager.setState(MakeupController.ProcessingState.CANCELLED)
        viewModel.setRendering(false)
        viewModel.setPreviewVisible(true)
    }

    private fun startPictureProcessing() {
        // Starts only when no rendering is already active; the disposable is kept so
        // cancelSeldaRo can stop this render.
        if (!seldaRoManager.isActive) {
            seldaRoManager.setState(MakeupController.ProcessingState.RESET)
            // The rendering flag stays set until onPictureCompleted or cancelSeldaRo clears it;
            // results arrive through onPictureCompleted because this activity is passed as the
            // listener.
            viewModel.setRendering(true)
            pendingDisposable = seldaRoManager.startRendering(false, this@SeldaRoActivity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
                    .addTo(disposables)
        }
    }

    private fun showRequestErrorDeferred(requestError: ErrorMapper) {
        // Posting to the root view runs the dialog creation on the main looper after the current
        // work, not inside the caller's frame.
        mirrorBinding.root.post {
            val errorDialog = createErrorDialog(this, requestError)
            errorDialog.show()
        }
    }

    /**
     * The flag and RecyclerView scrolling always change together, here and in enablePreviewScroll.
     */
    private fun disablePreviewScroll() {
        previewListScrollable = false
        mirrorBinding.recyclerView.disableScroll()
    }

    private fun enablePreviewScroll() {
        previewListScrollable = true
        mirrorBinding.recyclerView.enableScroll()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reached only for changes this activity handles without being recreated, so the
        // controller is told directly.
        seldaRoManager.onConfigChanged(this)
    }

    /**
     * The back callback is added first, so it is in place even when the activity finishes for lack
     * of camera permission. The variant id is loaded before setupToolbar and resolveInitialEvent
     * read it. On recreation the saved event replaces the resolved one, and the controller is
     * registered before the view model restores that event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        restartRequested = false
        if (!checkCameraPermission()) {
            AppLogger.logError("SeldaRo", "Close beauty mirror due to missing camera permission")
            finish()
            return
        }
        loadVariantIdFromIntent()
        launchStartedCoroutine()
        setupPreviewList()
        setupToolbar()
        setupMakeupView()
        refreshBeforeAfterView()
        val clickEvent = viewModel.resolveInitialEvent(variantId, getPersistedRestorationData())
        // The key is written in onSaveInstanceState, which falls back to SHOW_START when no click
        // event exists.
        val event = if (savedInstanceState != null) {
            savedInstanceState.getSerializable("currentFragmentTag") as SeldaRoVM.ClickEvent
        } else clickEvent
        seldaRoManager.register(this)
        viewModel.restoreState(event)
    }


    override fun onDestroy() {
        // The controller is closed before the base class teardown.
        seldaRoManager.close()
        super.onDestroy()
    }

    /**
     * Any non-blank variantId finishes this instance and starts a fresh one with the same intent,
     * and restartRequested lets isRestarting report that. The selected look is cleared first so
     * the new instance starts without it. A blank or missing id leaves the screen as it is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // restart with the new variant
        val id = intent.getStringExtra("variantId")
        if (!id.isNullOrBlank()) {
            sharedDataRepository.setSelectedLook(null)
            restartRequested = true
            finish()
            startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        seldaRoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        seldaRoManager.resume(this)
    }

    /**
     * Saves the last click event even if it was already consumed, or SHOW_START when none was
     * emitted, so onCreate can restore the same screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val clickEvent = viewModel.clickEvents.value
        val event = clickEvent?.content() ?: SeldaRoVM.ClickEvent.SHOW_START
        outState.putSerializableValue("currentFragmentTag", event)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Subscribed on every start and released in onStop through disposables.clear(), so only
        // one scroll-state and one before/after subscription are active at a time.
        observeScrollState()
        observeBeforeAfterToggle()
    }

    override fun onStop() {
        // Clearing here also drops the before/after toggle subscription; both it and the
        // scroll-state subscription are re-made in onStart.
        disposables.clear()
        super.onStop()
    }
}
