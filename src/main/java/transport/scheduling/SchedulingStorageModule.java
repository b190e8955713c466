package transport.scheduling;

import android.content.Context;

import storage.EventStore;
import storage.SqliteStorage;
import storage.Storage;

import persistence.EventWriter;

import schema.DbSchema;

/**
 * Holds the storage provider method. SchedulingStorageFactory calls it and rejects a null result.
 */
public abstract class SchedulingStorageModule {
    /** Provides the {@link SqliteStorage} implementation of {@link Storage}; the schema is not used. */
    public static Storage provideStorage(
            Context context,
            EventWriter eventWriter,
            EventStore eventStore,
            DbSchema db) {
        return new SqliteStorage(
                context, eventWriter, eventStore);
    }
}
