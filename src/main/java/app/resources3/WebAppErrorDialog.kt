package app.resources3

import android.app.Activity
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.domain.WebAppLoader
import com.talsarex.appstart.domain.WebAppStartupController
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The main screen's start-up error dialog: it shows the web app's start-up error (its title and
 * message) with a retry, while the target is started.
 */
class WebAppErrorDialog @Inject constructor(
    private val activity: Activity,
    private val loader: WebAppLoader,
    private val startup: BundleListener,
) : Attachable {

    private var dialog: AlertDialog? = null

    override fun isAttached(): Boolean = dialog?.isShowing == true

    override fun attach(target: LifecycleOwner) {
        target.lifecycleScope.launch {
            target.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loader.state.collect { state ->
                    if (state is WebAppStartupState.Unavailable.Installed) show(state.error) else dismiss()
                }
            }
        }
    }

    private fun show(error: WebAppStartError) {
        dismiss()
        dialog = AlertDialog.Builder(activity)
            .setTitle(error.titleRes)
            .setMessage(error.messageRes)
            .setCancelable(false)
            .setPositiveButton(StringResources.error_screen_button_retry) { _, _ -> (startup as WebAppStartupController).retry() }
            .show()
            // The back key goes to the activity, which closes while the dialog is attached.
            .apply { onBackPressedDispatcher.addCallback { activity.onBackPressed() } }
    }

    private fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
