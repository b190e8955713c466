/*
 * Runs the skin analysis flow as a Compose screen and ties one activity-scoped view model to
 * navigation, the camera permission check, vibration, volume and keep-screen-on. onCreate starts
 * collectors bound to the STARTED lifecycle before setContent builds the navigation graph.
 * navController is assigned only during composition, so navigateTo and the permission result
 * callback depend on the first composition having run. Starting or redoing an analysis checks the
 * camera permission. A denial detours through NoPermissionActivity, whose result either continues
 * to Results or closes the activity. The volume content observer is registered in onCreate and
 * removed in onDestroy.
 */
package com.talsarex.skin_care.ui

import app.resources7.AnalysisStage
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.animation.AnimationState
import com.talsarex.base.locale.AppLocale
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.viewmodel.SkinCareViewModel
import app.base.ui.LocaleActivity as BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import effects.NavigationEffects
import haptics.VibrateHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.sylarex.pages.LocalAppLocale as localAppLocale
import app.sylarex.pages.LocalTracker as localTracker
import app.permission2.Permission
import app.permission2.PermissionOutcome
import app.permission2.PermissionRequester
import routing.Route
import routing.SylaRexNavHost
import zenmetor.SylaRexState
import app.lifecycle.ClearableScreen
import app.lifecycle.PageListener
import volume.VolumeObserver

@AndroidEntryPoint(BaseActivity::class)
class SkinCareActivity : Hilt_SkinCareActivity(), ClearableScreen {

    /**
     * Scoped to the activity, so the same instance outlives configuration changes and is shared
     * with the nav host and NavigationEffects.
     */
    val viewModel by viewModels<SkinCareViewModel>()

    @Inject
    lateinit var permissionHandler: PermissionRequester

    @Inject
    lateinit var tracker: PageListener

    @Inject
    lateinit var appLocale: AppLocale

    @Inject
    lateinit var vibrateHelper: VibrateHelper

    /**
     * Set inside setContent; reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    override val isViewRetained: Boolean = false

    private val permissionLauncher = registerForActivityResult(
        StartActivityForResult(),
    ) { result ->

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A null Intent or a missing "result" extra counts as not completed, so the user
                // stays on the current screen.
                val completed = result.data?.getBooleanExtra("result", false) ?: false

                if (completed) {
                    navigateTo(Route.Results)
                }
            }

            // Cancelling the permission screen closes this whole activity. Other result codes are
            // ignored.
            Activity.RESULT_CANCELED -> finish()
        }
    }

    @Composable
    private fun ErrorUpdate(navController: NavHostController) {

        // Starts as null, so the first composition falls into the else branch and navigates
        // nowhere.
        val uiState by viewModel.actionEvents.collectAsState(null)

        // Cancelled leads to the error screen for the INITIALISATION stage. NotStarted, Loading
        // and Failed all return to Start, and every other state leaves navigation alone.
        when (uiState) {
            is SylaRexState.Unfinished.Cancelled ->
                navController.navigate(
                    Route.Error(AnalysisStage.INITIALISATION).route()
                )

            is SylaRexState.Unfinished.NotStarted,
            is SylaRexState.Unfinished.Loading,
            is SylaRexState.Unfinished.Failed ->
                navController.navigate(Route.Start.route())

            else -> Unit
        }
    }

    private fun checkSylaRexPermission() {
        // Launched in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // Only Denied opens the NoPermissionActivity screen for a result, and only Granted
            // goes straight to Results.
            when (permissionHandler.requestPermissionIfMissing(Permission.CameraPermission)) {
                PermissionOutcome.Denied -> {
                    // The extras tell NoPermissionActivity which permission and feature it is
                    // handling; its answer arrives in permissionLauncher.
                    permissionLauncher.launch(
                        Intent(
                            this@SkinCareActivity,
                            NoPermissionActivity::class.java
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .putExtra("permission", Permission.CameraPermission.name)
                            .putExtra("feature", "skin_analysis")
                    )
                }

                PermissionOutcome.Granted -> {
                    navigateTo(Route.Results)
                }
            }
        }
    }

    private fun navigateTo(route: Route) {
        // popUpTo keeps the target itself but pops whatever sits above it. launchSingleTop then
        // reuses that entry, so a back stack of Start, Results, Error becomes Start, Results after
        // navigateTo(Route.Results).
        navController.navigate(route.route()) {
            popUpTo(route.route())
            launchSingleTop = true
        }
    }

    private fun observeVibrateEvents() {
        lifecycleScope.launch {
            // Collection stops in onStop and restarts in onStart, so vibration happens only while
            // the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.faceRectFlow
                    .onEach {
                        // Each of the three position-scan states triggers vibrate(50L); every
                        // other animation state is ignored.
                        when (it) {
                            is AnimationState.FrontalPositionScan,
                            is AnimationState.LeftRotationPositionScan,
                            is AnimationState.RightRotationPositionScan -> vibrateHelper.vibrate(50L)
                            else -> Unit
                        }
                    }.launchIn(this)
            }
        }
    }

    /**
     * Kept so onDestroy can unregister it; it stays null if no AudioManager was obtained.
     */
    private var volumeObserver: VolumeObserver? = null

    private fun observeVolumeChanges() {
        // Without an AudioManager nothing is registered, the loading state is never updated and
        // volumeControlStream is left unchanged.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        val observer = VolumeObserver(audioManager)
        // Registered once on the application context and not tied to STARTED. The
        // notifyForDescendants=true flag also delivers changes on URIs under
        // Settings.System.CONTENT_URI.
        applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, observer
        )

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged skips repeated values. Level 0 unmuted gives loading true,
                // level 5 muted gives true, and level 5 unmuted gives false.
                observer.volumeChanges()
                    .distinctUntilChanged()
                    .onEach { volumeChange ->
                        viewModel.setLoading(
                            isLoading = volumeChange.level() == 0 || volumeChange.isMuted()
                        )
                    }.launchIn(this)
            }
        }

        // Hardware volume keys adjust the media stream
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Stored only after registration, so unregisterVolumeObserver never removes an observer
        // that was not added.
        volumeObserver = observer
    }

    private fun observeKeepScreenOn() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Fed by the nav host's keepScreenOn callback through setResultVisible: true adds
                // FLAG_KEEP_SCREEN_ON and false clears it.
                viewModel.resultVisibleFlow.onEach {
                    if (it) {
                        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }
                }.launchIn(this)
            }
        }
    }

    /**
     * Does nothing when observeVolumeChanges returned early.
     */
    private fun unregisterVolumeObserver() {
        volumeObserver?.let { observer ->
            applicationContext.contentResolver.unregisterContentObserver(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeKeepScreenOn()
        // Observed with the activity as lifecycle owner. Each emission calls onCloseClicked, and
        // the activity finishes only when the value is true.
        viewModel.startAnalysisTrigger.observe(this) { shouldClose ->
            viewModel.onCloseClicked()

            if (shouldClose) {
                finish()
            }
        }

        observeVibrateEvents()
        observeVolumeChanges()

        setContent {
            MaterialTheme {
                CompositionLocalProvider(
                    localTracker provides tracker,
                    localAppLocale provides appLocale,
                ) {
                    // rememberNavController returns the same controller across recompositions, and
                    // the field is reassigned each time.
                    navController = rememberNavController()
                    NavigationEffects.handle(
                        navController = navController,
                        viewModel = viewModel
                    )
                    // Shares the same controller as NavigationEffects, so both can push routes
                    // onto one back stack.
                    ErrorUpdate(navController)
                    // Starting and redoing an analysis both go through the permission check.
                    // restartActivity finishes this instance and relaunches it with the same
                    // Intent.
                    SylaRexNavHost(
                        navController = navController,
                        viewModel = viewModel,
                        keepScreenOn = { viewModel.setResultVisible(it) },
                        onStartSylaRexClick = { checkSylaRexPermission() },
                        onNavigateToIntroScreen = {},
                        restartActivity = { finish(); startActivity(intent) },
                        startScreen = viewModel.resolveNextDestination(),
                        onRedoAnalysisClicked = { checkSylaRexPermission() }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the content observer that observeVolumeChanges registered in onCreate.
        unregisterVolumeObserver()
    }

    override fun onStop() {
        super.onStop()

        // Runs every time the activity leaves the foreground, not only when it is finishing.
        viewModel.stopAudioInstructions()
    }

    companion object
}
