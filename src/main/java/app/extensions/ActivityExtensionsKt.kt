/*
 * Extension helpers on WebAppActivity and View for relaunching an activity, finding a navigation
 * controller, finishing conditionally and showing a short multiline snackbar.
 */
package app.extensions

import activity.WebAppActivity
import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import ui.feedback.SnackbarUtils

fun WebAppActivity.startActivityClearTop(targetClass: Class<*>? = null) {
    // With no target class the activity relaunches its own class, and FLAG_ACTIVITY_CLEAR_TOP
    // clears activities above an existing instance of the target.
    startActivity(Intent(this, targetClass ?: this::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    })
}

fun WebAppActivity.getNavHostController(id: Int): NavController {
    // The cast throws if no fragment has this id or it is not a NavHostFragment.
    val navHostFragment = supportFragmentManager.findFragmentById(id) as NavHostFragment

    return navHostFragment.navController
}

/**
 * Finish current activity only if this is not the last task in a possible activity backstack
 */
fun WebAppActivity.finishUnlessRootTask() {
    if (!isTaskRoot || !isSingleInTask()) {
        finish()
    }
}

fun View.showSnackbar(message: String) {
    SnackbarUtils.makeMultilineSnackbar(this, message, Snackbar.LENGTH_SHORT).show()
}
