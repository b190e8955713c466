/*
 * On each resume of an activity whose class is listed, launches a coroutine in ioScope that runs
 * the general forced-update check and then the Belgium one.
 */
package app.push2

import android.app.Activity
import app.forcedupdate.OpenBelgiumForcedUpdateUseCase
import app.forcedupdate.ShowForcedUpdateIfNeededUseCase
import app.lifecycle3.ActivityCallbacksAdapter
import com.talsarex.main.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class ForcedUpdateActivityObserver @Inject constructor(
    private val showForcedUpdateIfNeededUseCase: ShowForcedUpdateIfNeededUseCase,
    private val showForcedUpdateForBelgiumIfNeededUseCase: OpenBelgiumForcedUpdateUseCase,
    private val ioScope: CoroutineScope
) : ActivityCallbacksAdapter() {
    companion object {
        val ACTIVITIES = listOf(
            MainActivity::class
        )
    }

    /**
     * Compares the exact runtime class, so a subclass of a listed activity does not match.
     */
    private fun Activity.isMainActivity() =
        ACTIVITIES.contains(this::class)


    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        if (activity.isMainActivity()) {
            // The resume callback returns without waiting; each further resume launches another
            // pair of checks.
            ioScope.launch {
                showForcedUpdateIfNeededUseCase.showIfNeeded()
                showForcedUpdateForBelgiumIfNeededUseCase.openIfNeeded()
            }
        }
    }
}
