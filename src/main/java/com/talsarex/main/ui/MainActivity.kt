/*
 * Hosts the main screen, a web view driven by plugins, and wires native navigation, snackbars,
 * deeplinks and push checks around it. onCreate binds the layout and hands the web view and all
 * registered plugins to the startup actions. It then starts the route, unread-message and snackbar
 * observers, registers a local broadcast receiver that turns JSON extras into events for the web
 * side, and stores any deeplink from the launching intent. Activity result, configuration, new
 * intent, restart and saved-state callbacks are passed to the web bridge. On each resume, a modal
 * reported as showing triggers dispatch of the stored push event and deeplink.
 */
package com.talsarex.main.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.PersistableBundle
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ui.BindingActivity as BaseActivity
import app.main.ui.addSearchTooltip
import com.talsarex.hybrid.event.NativeToWebEvent
import com.talsarex.hybrid.plugins.Route
import com.talsarex.hybrid.plugins.RoutesPlugin
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MainActivityBinding
import app.deeplink2.DeeplinkAnalysisResult
import app.deeplink2.DeeplinkProcessor
import app.deeplink2.DeeplinkValidator
import app.deeplink2.IntentDeeplinkExtractor
import app.deeplink2.StoredDeeplinkDispatcher
import com.talsarex.base.deeplinking.Deeplink
import com.talsarex.base.deeplinking.DeeplinkType
import app.resources3.Attachable
import app.extensions.getNavHostController
import app.extensions.isTablet
import app.extensions.showSnackbar
import app.extensions.startActivityClearTop
import app.servicelocator.UnreadInboxSync
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.nativebridge.NativeToWebEventConsumer
import navigation.NavigationListener
import app.pending.PendingMessageDisplay
import app.plugins2.PluginProvider
import app.prefs.AppPreferences
import app.push4.CheckAndUpdateStoredSystemPushPermissionUseCase
import app.push4.PushInformationUpdateTrigger
import ixvinor.PushOpenEventDispatcher
import app.plugins.PluginRegistry
import resources.R
import searchtooltip.SearchTooltipState
import app.shortcuts.DynamicShortcuts
import app.web.WebAppStarter
import app.lifecycle3.ActivityTracker
import app.viewmodel.ToggleViewModel
import app.webbridge.WebBridgeActivity as WebBridgeHost
import app.webbridge.WebBridgeManager
import app.util.ConsumeOnceHolder

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity<MainActivityBinding>(), WebBridgeHost, NavigationListener {
    override val layoutId: Int = R.layout.activity_main


    @Inject lateinit var pluginProvider: PluginProvider
    @Inject lateinit var eventConsumer: NativeToWebEventConsumer
    @Inject lateinit var dispatchStoredDeeplinkUseCase: StoredDeeplinkDispatcher
    @Inject lateinit var intentDeeplinkExtractor: IntentDeeplinkExtractor
    @Inject lateinit var deeplinkValidator: DeeplinkValidator
    @Inject lateinit var deeplinkStorage: DeeplinkProcessor
    @Inject lateinit var sendPushInfoToDatalayerIfNeeded: PushOpenEventDispatcher
    @Inject lateinit var webMessageConsumer: ConsumeOnceHolder
    @Inject lateinit var searchTooltipController: SearchTooltipState
    @Inject lateinit var handleUnreadMessagesUseCase: UnreadInboxSync
    @Inject lateinit var viewVisibility: ToggleViewModel
    @Inject lateinit var errorDialog: Attachable
    @Inject lateinit var webBridge: WebBridgeManager
    @Inject lateinit var mainStartupActions: WebAppStarter
    @Inject lateinit var checkAndUpdateStoredSystemPushPermissionUseCase: CheckAndUpdateStoredSystemPushPermissionUseCase
    @Inject internal lateinit var sendStoredPushPermissionToCdcIfNeededUseCase: PushInformationUpdateTrigger
    @Inject lateinit var setupShortcutsUseCase: DynamicShortcuts
    @Inject lateinit var showStartFromCmdlineInfoSnackbarUseCase: PendingMessageDisplay
    @Inject lateinit var bottomNavigation: AppPreferences

    private val viewModel : MainViewModel by viewModels()
    /**
     * Lazy, so the nav host is looked up on first use, after the layout has been set.
     */
    override val navController by lazy { getNavHostController(R.id.nav_host_main) }
    /**
     * Looked up on every read, so it is null whenever the provider has no RoutesPlugin; each use
     * below goes through ?. and then does nothing.
     */
    private val routesPlugin: RoutesPlugin? get() = pluginProvider.get(RoutesPlugin::class)

    /**
     * Only true acts: sendPushInfoToDatalayerIfNeeded runs before the stored deeplink is
     * dispatched, and false is ignored.
     */
    private val modalShowingObserver = Observer<Boolean> { isModalShowing ->
        if (isModalShowing) {
            sendPushInfoToDatalayerIfNeeded.dispatch()
            dispatchStoredDeeplinkUseCase.dispatchStoredDeeplink()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The web bridge sees each result first; only when it returns false does the base class
        // handle it.
        if (!webBridge.forwardActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super is not called, so back does not close the screen by default. With the error dialog
     * attached the activity finishes. Otherwise the web side gets a BackRoute, with the search
     * tooltip hidden first if it was shown. Without a routes plugin, the only effect left is the
     * tooltip hide.
     */
    override fun onBackPressed() {
        when {
            errorDialog.isAttached -> { finish() }
            searchTooltipController.visibility.value.show -> {
                searchTooltipController.hide()
                routesPlugin?.setRoute(Route.BackRoute)
            }

            else -> { routesPlugin?.setRoute(Route.BackRoute) }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webBridge.forwardConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so tablets start with full user rotation; other devices keep
        // the default orientation.
        if (isTablet())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        super.onCreate(savedInstanceState)
        // Bound first so binding.webView exists when it is passed to the startup actions.
        bindLayout()
        mainStartupActions.start(
            webView = binding.webView,
            savedInstanceState = savedInstanceState,
            plugins = PluginRegistry.INSTANCE.getAllPlugins()
        )
        observeCurrentRoute()
        observeUnreadMessages()
        registerNativeEventReceiver()
        observeSnackbarMessages()
        // Covers the launching intent; later intents reach storeIntentDeeplink through
        // onNewIntent.
        storeIntentDeeplink(intent)
        errorDialog.attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nativeEventReceiver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webBridge.detachFromWindow()
    }

    @Suppress("NewApi")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webBridge.handleNewIntent(intent)
        // The web bridge handles the intent before its deeplink is stored.
        storeIntentDeeplink(intent)
    }

    override fun onRestart() {
        super.onRestart()
        webBridge.restart()
    }

    override fun onResume() {
        super.onResume()
        checkPushPermissions()
        // Observed anew on each resume, so the current modal state is handed over again; the
        // previous registration is removed first, so there is only ever one.
        viewModel.getModalShowing().removeObserver(modalShowingObserver)
        viewModel.getModalShowing().observe(this, modalShowingObserver)
        setupShortcutsUseCase.updateShortcuts()
        // Any pending message is shown in the coordinator layout, with the showSnackbar extension
        // passed as a function reference.
        showStartFromCmdlineInfoSnackbarUseCase.showPendingMessage(binding.coordinatorLayout, android.view.View::showSnackbar)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The web bridge writes its state into the same outState bundle.
        webBridge.saveInstanceState(outState)
    }

    /**
     * Sets the data-binding variables to this activity's objects; a null icon tint lets bottom-nav
     * icons keep their own colors.
     */
    private fun bindLayout() = binding.run {
        lifecycleOwner = this@MainActivity
        viewModel = this@MainActivity.viewModel
        state = viewVisibility
        addSearchTooltip(searchTooltipController)
        bottomNav.itemIconTintList = null
    }

    private fun observeCurrentRoute() {
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume; an ExitRoute hands
            // control to redirectToTargetActivity, and other routes are ignored here.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                routesPlugin?.currentRoute?.collect { route ->
                    if (route is Route.ExitRoute) {
                        redirectToTargetActivity()
                    }
                }
            }
        }
    }

    private fun observeSnackbarMessages() {
        // Each event goes through webMessageConsumer.consumeOnce, which decides whether the block
        // runs and shows its text as a snackbar.
        viewModel.getSnackbarMessage().observe(this) { event ->
            webMessageConsumer.consumeOnce(event) {
                binding.coordinatorLayout.showSnackbar(it.text)
            }
        }
    }

    /**
     * Broadcast receiver for handling native-to-web events
     */
    private val nativeEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Delegates so that filtering and decoding stay in one place.
            this@MainActivity.handleNativeEvent(intent = intent)
        }
    }

    /**
     * Handles incoming native-to-web events from broadcast receiver
     */
    private fun handleNativeEvent(intent: Intent) {
        // The action is checked again even though the filter already matches it, and an intent
        // without the extra is dropped. The extra is parsed with the default Json configuration
        // and handed to eventConsumer together with this activity.
        if (intent.action == "com.talsarex.native.event") {
            val eventJson = intent.getStringExtra("native_to_web_event")
            if (eventJson != null) {
                val event = Json.decodeFromString<NativeToWebEvent>(eventJson)
                eventConsumer.handleEvent(event, this)
            }
        }
    }

    /**
     * A link opened from outside (a VIEW intent) is stored for the web page when the validator keeps
     * it for this tenant; an invalid one is dropped.
     */
    private fun storeIntentDeeplink(intent: Intent) {
        // Returns before validation when no view URL is found. For example, a link opened from
        // another app becomes a Deeplink of type UNIVERSAL_LINK, with the referrer as text, or
        // null when there is none. Only SHOULD_BE_STORED passes it on to deeplinkStorage; any
        // other result drops it.
        val deeplink = intentDeeplinkExtractor.extractViewUrl(intent)
            ?.let { Deeplink(it, DeeplinkType.UNIVERSAL_LINK, referrer?.toString()) } ?: return
        if (deeplinkValidator.validate(deeplink) == DeeplinkAnalysisResult.SHOULD_BE_STORED)
            deeplinkStorage.handleDeeplink(deeplink)
    }

    private fun redirectToTargetActivity() {
        // Uses the last class recorded by ActivityTracker. If that is this class, finishing is
        // enough; another class is opened with startActivityClearTop; if none is recorded, nothing
        // happens.
        val activityClass = ActivityTracker.lastActivityClass()
        if (activityClass != null) {
            if (activityClass == MainActivity::class.java)
                finish()
            else
                startActivityClearTop(activityClass)
        }
    }

    private fun observeUnreadMessages() {
        lifecycleScope.launch {
            // syncUnreadMessages is called each time the activity reaches STARTED, and its
            // coroutine is cancelled when the activity drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                handleUnreadMessagesUseCase.syncUnreadMessages()
            }
        }
    }

    private fun registerNativeEventReceiver() {
        // Uses the same action string that handleNativeEvent checks; LocalBroadcastManager
        // delivers only broadcasts sent within this process.
        val filter = IntentFilter("com.talsarex.native.event")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(nativeEventReceiver, filter)
    }

    private fun checkPushPermissions() {
        // checkAndUpdate runs before sendIfNeeded, so anything it stores is visible to the second
        // call.
        checkAndUpdateStoredSystemPushPermissionUseCase.checkAndUpdate()
        sendStoredPushPermissionToCdcIfNeededUseCase.sendIfNeeded()
    }

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras or flags; callers add their
         * own.
         */
        fun newIntent(context: Context) = Intent(context, MainActivity::class.java)
    }
}
