/*
 * Contract through which the component fills a BelgiumForcedUpdateActivity's dependencies in one
 * inject call.
 */
package app.ui.forcedupdate;

import com.talsarex.forced_update.ui.BelgiumForcedUpdateActivity;

public interface BelgiumForcedUpdateActivityInjector {
	void inject(BelgiumForcedUpdateActivity belgiumForcedUpdateActivity);
}
