/*
 * Declares getters for app-wide services such as clock, storage, network client, request queue,
 * executor and configs. HOLDER writes and reads one static slot, so the last setInstance call is
 * what every caller sees, and the slot is null until then.
 */
package app.deps;

import app.hardwareid.HardwareIdentification;
import app.store.ValueHolder;
import app.time.WallClock;

import app.prefs.Clock;

import eventsink.EventSink;

import network.NetworkClient;

import requests.RequestQueue;

import sylarex.metrics.AppConfig;
import sylarex.metrics.EventConfig;
import sylarex.metrics.FormConfig;

import util.TaskExecutor;

public interface DependencyContainer {

	ContainerHolder HOLDER = ContainerHolder.INSTANCE;

	WallClock getSessionStore();

	Clock getClock();

	EventSink getEventSink();

	EventConfig getEventConfig();

	Runnable getBackgroundTask();

	ValueHolder getStorage();

	HardwareIdentification getDeviceInfo();

	AppConfig getAppConfig();

	FormConfig getFormConfig();

	NetworkClient getNetworkClient();

	RequestQueue getRequestQueue();

	TaskExecutor getExecutor();

	final class ContainerHolder {

		public static final ContainerHolder INSTANCE =
				new ContainerHolder();

		/**
		 * Static, so every ContainerHolder object shares this one slot; isSet reports whether it
		 * is non-null.
		 */
		public static DependencyContainer instance;

		public final void setInstance(DependencyContainer container) {
			instance = container;
		}

		public final DependencyContainer getInstance() {
			return instance;
		}

		public final boolean isSet() {
			return instance != null;
		}
	}

}
