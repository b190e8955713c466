/*
 * Builds an explicit intent for the Showkase browser activity and names, through the
 * SHOWKASE_ROOT_MODULE extra, which root module class it loads.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import com.airbnb.android.showkase.models.Showkase

fun Showkase.createShowcaseIntent(context: Context): Intent {

    val intent = Intent(context, ShowkaseBrowserActivity::class.java)

    intent.putExtra(
        "SHOWKASE_ROOT_MODULE",
        "com.talsarex.main.ui.settings.ShowCaseRootModule"
    )

    return intent
}
