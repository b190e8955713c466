/*
 * Keeps the last Route given to setContext and returns it from getContext, which yields null until
 * setContext has been called.
 */
package analytics.events;

import routing.Route;

/**
 * The default implementation for a {@link EventContextHolder}.
 */
public class ContextHolder implements EventContextHolder {

	public boolean initialized;

	public Route context;

	@Override
	public void setContext(Route route) {
		this.context = route;
	}

	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public Route getContext() {
		return context;
	}
}
