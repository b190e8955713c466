package app.di.modules

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import app.navigation.ActivityEntry
import app.resources10.ViewIds
import com.talsarex.main.ui.MainActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Provides the dependencies of the compose dialog screen.
 */
@Module
@InstallIn(ActivityComponent::class)
object DialogModule {

	/**
	 * Provides an action that opens the main screen and finishes the activity.
	 */
	@Provides
	fun provideMainRedirect(activity: Activity): ActivityEntry =
		MainRedirectAction(
			activity = activity,
		)

	/**
	 * Provides the view that hosts the compose dialog.
	 */
	fun provideComposeDialogRoot(activity: Activity): ComposeView =
		activity.findViewById(ViewIds.composeDialogRoot)

	/**
	 * Runs as an entry action: it starts the main screen, then finishes this activity so back
	 * navigation does not return here.
	 */
	private class MainRedirectAction(private val activity: Activity) : ActivityEntry {
		override fun run() {
			// The intent is started before finishing so the launch uses a live activity context.
			activity.startActivity(MainActivity.newIntent(activity))
			activity.finish()
		}
	}

}
