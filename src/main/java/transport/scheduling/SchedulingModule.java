/*
 * Creates an EventStore from the given schema through EventStore.create.
 */
package transport.scheduling;

import schema.DbSchema;

import storage.EventStore;

public abstract class SchedulingModule {
	public static EventStore provideEventStore(DbSchema schema) {
		return EventStore.create(schema);
	}
}
