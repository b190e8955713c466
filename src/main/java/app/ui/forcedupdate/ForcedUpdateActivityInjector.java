/*
 * Contract through which the component fills a ForcedUpdateActivity's dependencies in one inject
 * call.
 */
package app.ui.forcedupdate;

import com.talsarex.forced_update.ui.ForcedUpdateActivity;

public interface ForcedUpdateActivityInjector {
	void inject(ForcedUpdateActivity forcedUpdateActivity);
}
