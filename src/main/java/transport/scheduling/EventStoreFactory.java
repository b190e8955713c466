/*
 * Supplies an EventStore by reading a DbSchema from the provider on every get and handing it to
 * SchedulingModule.provideEventStore. The result is passed through
 * Preconditions.checkNotNullFromProvides before the cast, and nothing is cached here.
 */
package transport.scheduling;

import storage.EventStore;

import schema.DbSchema;

import messaging.MessageCenter;

import factory.Factory;
import factory.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventStoreFactory implements Factory<EventStore> {
  public final MessageCenter<DbSchema> provider;

  public EventStoreFactory(MessageCenter<DbSchema> provider) {
    this.provider = provider;
  }

  @Override
  public EventStore get() {
    return provideEventStore(provider.get());
  }

  public static EventStoreFactory create(MessageCenter<DbSchema> provider) {
    return new EventStoreFactory(provider);
  }

  public static EventStore provideEventStore(DbSchema db) {
    return (EventStore) Preconditions.checkNotNullFromProvides(SchedulingModule.provideEventStore(db));
  }
}
