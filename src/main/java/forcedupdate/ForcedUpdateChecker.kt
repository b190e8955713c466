package forcedupdate

import javax.inject.Inject
import javax.inject.Singleton

import app.environment.RemoteServiceType
import app.factory.ServiceRepository
import com.talsarex.forced_update.data.ForcedUpdateApiModel
import com.talsarex.forced_update.data.StatusApiModel

/**
 * Asks the AppShire forced-update service whether the given app version needs an update.
 *
 * Once [markChecked] has been called, a [StatusApiModel.UPDATE_RECOMMENDED] result is
 * replaced by [StatusApiModel.NO_UPDATE_NEEDED]; all other results pass through unchanged.
 */
@Singleton
class ForcedUpdateChecker @Inject constructor(private val provider: ServiceRepository) {

    /**
     * Read without synchronization in suppressIfDismissed, so a call racing markChecked may still
     * see false.
     */
    private var checked = false

    suspend fun checkForcedUpdate(version: String): ForcedUpdateApiModel {
        val api = provider.getServiceSuspend(RemoteServiceType.AppShire, ForcedUpdateApi::class.java) as ForcedUpdateApi
        val result = api.getForcedUpdate(version)
        // Suppression is applied per call, so results fetched before markChecked are returned as
        // reported.
        return suppressIfDismissed(result)
    }

    @Synchronized
    fun markChecked() {
        checked = true
    }

    /**
     * Only UPDATE_RECOMMENDED is rewritten; a mandatory status still reaches the caller after
     * markChecked.
     */
    fun suppressIfDismissed(model: ForcedUpdateApiModel): ForcedUpdateApiModel =
        if (model.status == StatusApiModel.UPDATE_RECOMMENDED && checked)
            /**
             * The replacement carries only the status, dropping any other fields of the fetched
             * model.
             */
            ForcedUpdateApiModel(status = StatusApiModel.NO_UPDATE_NEEDED)
        else
            model
}
