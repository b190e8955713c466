/*
 * Builds DefaultScheduler instances from five providers. get reads every provider at call time and
 * passes the values to newInstance, so each get call returns a new scheduler. create builds the
 * factory itself, and newInstance builds a scheduler from values already in hand.
 */
package transport.scheduling;

import storage.Storage;

import guard.UploadGuard;

import java.util.concurrent.Executor;

import persistence.EventWriter;

import messaging.MessageCenter;

import backends.BackendRegistry;

import factory.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  // Each provider is read on every get, not once at construction.
  public final MessageCenter<Executor> executorProvider;

  public final MessageCenter<BackendRegistry> backendRegistryProvider;

  public final MessageCenter<Storage> storageProvider;

  public final MessageCenter<EventWriter> eventWriterProvider;

  public final MessageCenter<UploadGuard> uploadGuardProvider;

  public DefaultSchedulerFactory(MessageCenter<Executor> executorProvider,
      MessageCenter<BackendRegistry> backendRegistryProvider,
      MessageCenter<Storage> storageProvider,
      MessageCenter<EventWriter> eventWriterProvider,
      MessageCenter<UploadGuard> uploadGuardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.storageProvider = storageProvider;
    this.eventWriterProvider = eventWriterProvider;
    this.uploadGuardProvider = uploadGuardProvider;
  }

  @Override
  public DefaultScheduler get() {
    // Argument order must match the constructor: the storage provider's value becomes the
    // scheduler's jobScheduler field. No value is checked for null here.
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), storageProvider.get(), eventWriterProvider.get(), uploadGuardProvider.get());
  }

  public static DefaultSchedulerFactory create(MessageCenter<Executor> executorProvider,
      MessageCenter<BackendRegistry> backendRegistryProvider,
      MessageCenter<Storage> storageProvider,
      MessageCenter<EventWriter> eventWriterProvider,
      MessageCenter<UploadGuard> uploadGuardProvider) {
    // Stores the five providers unread; nothing is resolved until get is called.
    return new DefaultSchedulerFactory(executorProvider, backendRegistryProvider, storageProvider, eventWriterProvider, uploadGuardProvider);
  }

  public static DefaultScheduler newInstance(Executor executor, BackendRegistry backendRegistry,
      Storage storage, EventWriter eventWriter, UploadGuard uploadGuard) {
    // A plain constructor call, with no caching, so repeated calls give separate schedulers.
    return new DefaultScheduler(executor, backendRegistry, storage, eventWriter, uploadGuard);
  }
}
