/*
 * Supplies the scheduling Storage. On every get it reads a Context, an EventWriter, an EventStore
 * and a DbSchema from four providers and passes them to SchedulingStorageModule.provideStorage.
 * That method returns a new SqliteStorage, and nothing is cached here.
 */
package transport.scheduling;

import android.content.Context;

import storage.EventStore;
import storage.Storage;

import persistence.EventWriter;

import schema.DbSchema;

import messaging.MessageCenter;

import factory.Factory;
import factory.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulingStorageFactory implements Factory<Storage> {
  public final MessageCenter<Context> contextProvider;

  // Field names do not match their types: backendProvider yields the EventWriter, configProvider
  // the EventStore and storageProvider the DbSchema.
  public final MessageCenter<EventWriter> backendProvider;

  public final MessageCenter<EventStore> configProvider;

  public final MessageCenter<DbSchema> storageProvider;

  public SchedulingStorageFactory(MessageCenter<Context> contextProvider,
      MessageCenter<EventWriter> backendProvider, MessageCenter<EventStore> configProvider,
      MessageCenter<DbSchema> storageProvider) {
    this.contextProvider = contextProvider;
    this.backendProvider = backendProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Storage get() {
    // Arguments are read in the order provideStorage expects: context, writer, event store,
    // schema.
    return provideStorage(contextProvider.get(), backendProvider.get(), configProvider.get(), storageProvider.get());
  }

  public static SchedulingStorageFactory create(MessageCenter<Context> contextProvider,
      MessageCenter<EventWriter> backendProvider, MessageCenter<EventStore> configProvider,
      MessageCenter<DbSchema> storageProvider) {
    return new SchedulingStorageFactory(contextProvider, backendProvider, configProvider, storageProvider);
  }

  // The parameter names follow the same mismatch: backend is the writer, config the event store
  // and storage the schema. The result goes through checkNotNullFromProvides before the cast.
  public static Storage provideStorage(Context context, EventWriter backend,
      EventStore config, DbSchema storage) {
    return (Storage) Preconditions.checkNotNullFromProvides(SchedulingStorageModule.provideStorage(context, backend, config, storage));
  }
}
