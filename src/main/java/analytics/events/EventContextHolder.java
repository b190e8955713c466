package analytics.events;

import routing.Route;

/**
 * Holds the current {@link Route}.
 */
public interface EventContextHolder {

	/**
	 * Replaces the route that getContext returns.
	 */
	void setContext(Route route);

	Route getContext();

}
