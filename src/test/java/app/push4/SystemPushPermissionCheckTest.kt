/*
 * Wires the real permission check, channel check, push preferences and consent state machine into
 * CheckAndUpdateStoredSystemPushPermissionUseCase, then drives it with the Robolectric shadow's
 * granted or denied notification permission. Each test first seeds the stored flags and the
 * holder's state. It then calls checkAndUpdate once and asserts both the stored preferences and
 * the state the machine leaves in the holder. The holder is the same object handed to the state
 * machine, so reading it after the call shows the transition.
 */
package app.push4

import android.Manifest
import android.app.Application
import androidx.preference.PreferenceManager
import app.lanneza.PushPreferenceVibrateToggle
import app.permission2.ContextPermissionRequester
import app.permission2.PermissionChecker
import app.prefs.AndroidVersionCheck
import app.push.permission.PushPermissionStateHolder
import app.push.permission.PushPermissionStateMachine
import app.push.permission.UiEventEmitter
import app.resources2.PushPreferences
import consent.flow.ConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The system push permission is read, stored when it changed, and fed to the consent state machine. */
@RunWith(RobolectricTestRunner::class)
class SystemPushPermissionCheckTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PushPreferences(PreferenceManager.getDefaultSharedPreferences(app), app)
    private val holder = PushPermissionStateHolder()
    /**
     * Dispatchers.Unconfined starts coroutines on the calling thread until they first suspend, so
     * work the state machine and emitter launch begins inside the call rather than on another
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val useCase = CheckAndUpdateStoredSystemPushPermissionUseCase(
        IsSystemPushPermissionGrantedUseCase(ContextPermissionRequester(app, PermissionChecker())),
        IsPushChannelActiveUseCase(app),
        prefs,
        PushPreferenceVibrateToggle(prefs),
        PushPermissionStateMachine(AndroidVersionCheck(), UiEventEmitter(scope), holder, scope),
    )

    @Test
    fun grantedPermissionIsStoredAndAccepted() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        holder.setState(ConsentState.SystemPushDenied)
        useCase.checkAndUpdate()
        assertEquals(true, prefs.isSystemPermissionGranted)
        // The grant differs from what was stored before the call, so the change flag is set as
        // well.
        assertEquals(true, prefs.isPermissionChanged)
        assertEquals(ConsentState.AllSystemsGreen, holder.getState())
    }

    @Test
    fun refusedPermissionDeniesSystemPush() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Both stored flags are set to true first, so the test sees the stored grant overwritten
        // by the denial rather than left at a default.
        prefs.setSystemPermissionGranted(true)
        prefs.setChannelActive(true)
        holder.setState(ConsentState.AllSystemsGreen)
        useCase.checkAndUpdate()
        assertEquals(false, prefs.isSystemPermissionGranted)
        assertEquals(ConsentState.SystemPushDenied, holder.getState())
    }
}
