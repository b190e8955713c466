/*
 * Serves both halves of EventRouter by sending context calls to a ContextHolder and event calls to
 * an EventBuffer. Each log method rejects a null name before forwarding to the buffer. Each record
 * method calls its log counterpart and drops the String that comes back.
 */
package analytics.events;

import java.util.Map;

import analysis.outcome.ErrorCallback;

import app.event.buffer.EventBuffer;

import routing.Route;

import com.google.common.base.Preconditions;

/**
 * This class is used to pass events to an underlying {@link EventBuffer}.
 */
public class DelegatingEventRouter implements EventRouter {
	public final ContextHolder handler;
	public final EventBuffer eventLogger;

	public DelegatingEventRouter(ContextHolder handler, EventBuffer eventLogger) {
		this.handler = handler;
		this.eventLogger = eventLogger;
	}

	@Override
	public void setContext(Route route) {
		handler.setContext(route);
	}

	@Override
	public String logEvent(String name, Map value, ErrorCallback errorCallback) {
		Preconditions.checkNotNull(name, "EventName must not be null!");

		return eventLogger.logEvent(name, value, errorCallback);
	}

	/**
	 * Goes through logEvent, so the null-name check applies here too; the buffer's returned String
	 * is discarded.
	 */
	@Override
	public void recordEvent(String name, Map value, ErrorCallback errorCallback) {
		logEvent(name, value, errorCallback);
	}

	@Override
	public Route getContext() {
		return handler.getContext();
	}

	@Override
	public String logEventWithContext(String name, Map value, ErrorCallback errorCallback) {
		Preconditions.checkNotNull(name, "EventName must not be null!");

		return eventLogger.logEventWithContext(name, value, errorCallback);
	}

	@Override
	public void recordEventWithContext(String name, Map value, ErrorCallback errorCallback) {
		// Same pattern as recordEvent, routed through the context-aware log call.
		logEventWithContext(name, value, errorCallback);
	}
}
