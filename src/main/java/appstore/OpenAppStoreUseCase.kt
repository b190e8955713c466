package appstore

import android.content.Context
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Opens the app's page in the store; fails when no activity takes the store link.
 */
class OpenAppStoreUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * NEW_TASK is needed because the context is the application, not an activity. Any exception,
     * such as no activity handling the link, becomes a failed Result instead of a crash.
     */
    operator fun invoke(): Result<Unit> = runCatching {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Same as invoke, for callers that use a named method.
     */
    fun execute(): Result<Unit> = invoke()
}
