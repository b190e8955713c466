/*
 * Maps each step of the skin-analysis flow to a Compose navigation destination and routes screen
 * callbacks either to SylaRexViewModel or to the navController. Every destination first reports
 * through shouldKeepScreenOn whether the display should stay awake; the three animated analysis
 * steps ask for true and the others for false. A destination-changed listener, registered
 * alongside the NavHost, resets the analysis state as soon as the controller reaches a route
 * outside the three analysis steps. The helper isScreenVisible lets the analysis screens tell
 * whether their enter animation has settled.
 */
package routing

import analysis.SkinAnalysisScreen
import app.sylarex.pages.SylaRexErrorPageView as ErrorScreenView
import app.sylarex.pages.TrackPage
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import concerns.SkinConcernDetailScreen
import concerns.SkinConcernInfoScreen
import consent.ModernConsentScreen
import errors.SkinAnalysisErrorScreen
import app.prefs.AppLogger
import app.resources7.AnalysisStage as ErrorStage
import results.SkinAnalysisResultsScreen
import frame.SylaRexViewModel

/**
 * Draws the navigation graph and attaches the destination listener for as long as this composable
 * stays in composition; startScreen picks the first destination, so the caller decides where the
 * flow begins.
 */
@Composable
fun SylaRexNavHost(
    navController: NavHostController,
    viewModel: SylaRexViewModel,
    keepScreenOn: (Boolean) -> Unit,
    onStartSylaRexClick: () -> Unit,
    onNavigateToIntroScreen: () -> Unit,
    restartActivity: () -> Unit,
    startScreen: SkinRoute,
    onRedoAnalysisClicked: () -> Unit
) {
    // The startDestination must be one of the routes declared below, otherwise the NavHost has no
    // destination to show.
    NavHost(
        navController = navController,
        startDestination = startScreen.route
    ) {
        composable(
            route = SkinRoute.SkinIntroRoute.route,
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
        ) {
            // The consent screen passes false, so the display may sleep again when the user backs
            // out of the analysis to this screen.
            shouldKeepScreenOn(keepScreenOn, false)
            ModernConsentScreen(
                { viewModel.closeSylaRex() },
                onStartSylaRexClick,
                { viewModel.onIntroInfoClick() }
            )
        }

        // Back navigation into this step fades in, while a forward entry slides in from the left.
        composable(
            route = SkinRoute.AnalysisBreakUp.route,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
            popEnterTransition = { fadeIn() },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
        ) {
            // The analysis steps pass true so the display stays on while the animation runs.
            shouldKeepScreenOn(keepScreenOn, true)
            SkinAnalysisScreen(
                navController,
                SkinRoute.AnalysisBreakUp.analysisStep,
                viewModel,
                { animationState, progress -> viewModel.onAnimationStateChanged(animationState, progress) },
                { viewModel.onAnalysisRetry() },
                { viewModel.closeSylaRex() },
                { navigateToStartRoute(navController) },
                transition.isScreenVisible()
            )
        }

        composable(
            route = SkinRoute.AnalysisSkan.route,
            enterTransition = { fadeIn() }
        ) {
            // This call sits in the destination body, not in an effect, so it runs on each
            // composition of this destination.
            onNavigateToIntroScreen()
            shouldKeepScreenOn(keepScreenOn, true)
            // Start the analysis once the enter animation targets the visible state
            LaunchedEffect(transition.targetState) {
                // Keying on targetState starts the analysis once the destination is headed to
                // Visible. If the transition recomposes with the same target, the effect is not
                // restarted.
                if (transition.targetState == EnterExitState.Visible) {
                    viewModel.startAnalysis()
                }
            }
            SkinAnalysisScreen(
                navController,
                SkinRoute.AnalysisSkan.analysisStep,
                viewModel,
                { animationState, progress -> viewModel.onAnimationStateChanged(animationState, progress) },
                { viewModel.onAnalysisRetry() },
                { viewModel.closeSylaRex() },
                { navigateToStartRoute(navController) },
                transition.isScreenVisible()
            )
        }

        // No transitions are given here, so the NavHost defaults apply.
        composable(
            route = SkinRoute.AnalysisResult.route,
        ) {
            shouldKeepScreenOn(keepScreenOn, true)
            SkinAnalysisScreen(
                navController,
                SkinRoute.AnalysisResult.analysisStep,
                viewModel,
                { animationState, progress -> viewModel.onAnimationStateChanged(animationState, progress) },
                { viewModel.onAnalysisRetry() },
                { viewModel.closeSylaRex() },
                { navigateToStartRoute(navController) },
                transition.isScreenVisible()
            )
        }

        composable(
            route = SkinRoute.ResultsOverview.route,
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
        ) {
            shouldKeepScreenOn(keepScreenOn, false)
            // The selection callback checks the view model's current result before it navigates.
            // For example, selected 2 with a non-empty concern list opens "<ConcernDetail
            // route>/2". A null result or an empty list is logged and leads to the initialisation
            // error route instead.
            SkinAnalysisResultsScreen(
                viewModel,
                { selected ->
                    if (!viewModel.analysisResult.value?.skinConcerns.isNullOrEmpty()) {
                        navController.navigate("${SkinRoute.ConcernDetail.route}/$selected")
                    } else {
                        AppLogger.logThrowable("SylaRex", IllegalStateException("skin concern list is empty"))
                        navController.navigate(SkinRoute.ErrorRoute(ErrorStage.INITIALISATION).route)
                    }
                },
                { viewModel.closeSylaRex() },
                onRedoAnalysisClicked,
                { viewModel.onResultsContinue() }
            )
        }

        // The {selected} segment is parsed as an Int. A path whose segment is not an integer does
        // not match this destination.
        composable(
            route = SkinRoute.ConcernDetail.route + "/{selected}",
            arguments = listOf(
                navArgument("selected") { type = NavType.IntType }
            ),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) }
        ) { scope ->
            shouldKeepScreenOn(keepScreenOn, false)
            // When the arguments bundle is null, nothing is drawn and closeSylaRex is not called.
            scope.arguments?.getInt("selected")?.let { selected ->
                val onMissingConcerns = { viewModel.closeSylaRex() }
                // Both a null result and an empty concern list lead to closeSylaRex. The user
                // is never shown an empty detail screen.
                viewModel.analysisResult.value?.skinConcerns?.let { concerns ->
                    if (concerns.isNotEmpty()) {
                        SkinConcernDetailScreen(
                            concerns,
                            selected,
                            onBackClick = { navController.popBackStack() }
                        )
                    } else {
                        // Runs once when this destination is composed with an empty list, not on
                        // every recomposition.
                        LaunchedEffect(Unit) { onMissingConcerns() }
                    }
                } ?: LaunchedEffect(Unit) { onMissingConcerns() }
            }
        }

        // This is the only analysis step that passes no visibility flag to SkinAnalysisScreen.
        composable(
            route = SkinRoute.AnalysisSummary.route,
        ) {
            shouldKeepScreenOn(keepScreenOn, false)
            SkinAnalysisScreen(
                navController,
                SkinRoute.AnalysisSummary.analysisStep,
                viewModel,
                { animationState, progress -> viewModel.onAnimationStateChanged(animationState, progress) },
                { viewModel.onAnalysisRetry() },
                { viewModel.closeSylaRex() },
                { navigateToStartRoute(navController) }
            )
        }

        // The error destination exists only for the INITIALISATION stage. The results screen
        // navigates to the same route string when the concern list is missing.
        composable(
            route = SkinRoute.ErrorRoute(ErrorStage.INITIALISATION).route,
        ) {
            shouldKeepScreenOn(keepScreenOn, false)
            // TrackPage is called before the error UI in the same composition, so the page view is
            // reported together with the screen.
            TrackPage(pageView = ErrorScreenView(ErrorStage.INITIALISATION))
            // Retry and restart both call restartActivity, so the two buttons behave the same.
            SkinAnalysisErrorScreen(
                onRetryClick = restartActivity,
                onRestartClick = restartActivity,
                onCloseClick = { viewModel.closeSylaRex() }
            )
        }

        composable(
            route = SkinRoute.ConcernInfo.route,
        ) {
            shouldKeepScreenOn(keepScreenOn, false)
            SkinConcernInfoScreen({ viewModel.closeSylaRex() })
        }
    }

    // One listener is registered per controller and removed when SylaRexNavHost leaves composition.
    DisposableEffect(navController, viewModel) {
        // The listener fires for the destination the controller shows at registration time and for
        // each later change.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            // If not in the analysis flow, reset the analysis state
            if (!isAnalysisRoute(destination.route)) {
                viewModel.resetAnalysisState()
            }
        }
        // Re-keying on navController or viewModel disposes the old listener before a new one is
        // added, so two listeners never run at once.
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }
}

/**
 * Returns true only when the current and target states are both Visible. It is false while an
 * enter animation is still running and as soon as an exit begins.
 */
private fun Transition<EnterExitState>.isScreenVisible(): Boolean {
    return this.currentState == EnterExitState.Visible &&
            this.targetState == EnterExitState.Visible
}

// Checks if the route is part of the analysis flow
private fun isAnalysisRoute(route: String?): Boolean {
    // The list is rebuilt on every call. Only these three steps count as the analysis flow, so
    // moving to the summary, results or any other route resets the state.
    val analysisRoutes = listOf(
        SkinRoute.AnalysisBreakUp,
        SkinRoute.AnalysisSkan,
        SkinRoute.AnalysisResult
    )
    // A null route matches none of the entries, so it counts as outside the analysis flow.
    return analysisRoutes.firstOrNull { it.route == route } != null
}

private fun navigateToStartRoute(navController: NavHostController) {
    // popUpTo without inclusive removes every entry above AnalysisSkan but keeps AnalysisSkan
    // itself. Back from ResultsOverview therefore returns to the scan step, not to the break-up or
    // result steps.
    navController.navigate(SkinRoute.ResultsOverview.route) {
        popUpTo(SkinRoute.AnalysisSkan.route)
    }
}

/**
 * Keyed on value, the effect fires when the destination first composes and again only if value
 * changes. Recomposing with the same value does not call keepScreenOn again.
 */
@Composable
private fun shouldKeepScreenOn(keepScreenOn: (Boolean) -> Unit, value: Boolean) {
    LaunchedEffect(value) {
        keepScreenOn(value)
    }
}
