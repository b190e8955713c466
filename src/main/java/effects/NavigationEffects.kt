/*
 * Runs one coroutine per view model that waits for a non-null selected result. Only when the scan
 * destination is current does it navigate to the analysis result step.
 */
package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import frame.SylaRexViewModel
import kotlinx.coroutines.flow.filterNotNull
import routing.SkinRoute

/**
 * Navigation that follows the view model rather than a click:
 * once the analysis delivers a result while the scan is shown, the scan moves on to its result step.
 */
object NavigationEffects {
    @Composable
    fun handle(navController: NavHostController, viewModel: SylaRexViewModel) {
        LaunchedEffect(viewModel) {
            viewModel.selectedResult.filterNotNull().collect {
                // A result that arrives while another destination is shown is dropped and triggers
                // no navigation.
                if (navController.currentDestination?.route == SkinRoute.AnalysisSkan.route) {
                    navController.navigate(SkinRoute.AnalysisResult.route)
                }
            }
        }
    }
}
