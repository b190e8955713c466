package app.permission2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.talsarex.permission.ui.NoPermissionActivity

/**
 * Opens [NoPermissionActivity] for the given permission and feature.
 *
 * @param permissionsLauncher [ActivityResultLauncher] is required to launch activity for result.
 * @param permission The permission that is missing.
 * @param feature The feature that needs the permission.
 */
fun AppCompatActivity.launchNoPermission(
    permissionsLauncher: ActivityResultLauncher<Intent>,
    permission: Permission,
    feature: Feature
) {
    // The "permission" and "feature" extras carry names that permissionFromName and
    // featureFromName read back.
    val destination = Intent(this, NoPermissionActivity::class.java)
        .putExtra("permission", permission.name)
        .putExtra("feature", feature.name)
        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    permissionsLauncher.launch(destination)
}
