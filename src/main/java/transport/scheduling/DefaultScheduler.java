/*
 * Hands each event to the executor, which sends it to its backend off the caller's thread. The
 * background step looks up the backend by the context's name and lets it transform the event. It
 * then persists the event and schedules a job inside the upload guard. The release callback
 * receives null on success, or the exception when the backend is missing or a step throws.
 */
package transport.scheduling;

import storage.Storage;

import guard.UploadGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventWriter;

import callbacks.ReleaseRunnables;

import runtime.EventInternal;
import runtime.TransportContext;
import runtime.TransportRuntime;

import backends.BackendRegistry;
import backends.Backend;

public class DefaultScheduler implements Scheduler {
  /**
   * Named after TransportRuntime, not this class, so these warnings appear under that logger.
   */
  public static final Logger logger =
      Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;
  public final BackendRegistry backendRegistry;
  public final Storage jobScheduler;
  public final EventWriter eventWriter;
  public final UploadGuard uploadGuard;

  public DefaultScheduler(
          Executor executor,
          BackendRegistry backendRegistry,
          Storage jobScheduler,
          EventWriter eventWriter,
          UploadGuard uploadGuard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.jobScheduler = jobScheduler;
    this.eventWriter = eventWriter;
    this.uploadGuard = uploadGuard;
  }

  @Override
  public void schedule(
      TransportContext transportContext,
      EventInternal eventInternal,
      ReleaseRunnables releaseCallback) {
    executor.execute(
            () -> {
              scheduleInternal(transportContext, releaseCallback, eventInternal);
            });
  }

  /**
   * Writes the event before asking the storage to schedule a job for the context, passing 1 as the
   * second argument. The null return exists only because the guard takes a value-returning lambda.
   */
  public final Object persistAndSchedule(TransportContext transportContext, EventInternal event) {
    eventWriter.persist(transportContext, event);

    jobScheduler.schedule(transportContext, 1);

    return null;
  }

  public final void scheduleInternal(
          TransportContext transportContext,
          ReleaseRunnables releaseCallback,
          EventInternal eventInternal) {
    try {

      Backend transportBackend =
              backendRegistry.get(transportContext.getBackendName());
      // An unregistered backend name reaches the callback as IllegalArgumentException, and nothing
      // is transformed or persisted.
      if (transportBackend == null) {
        String error =
                String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
        logger.warning(error);
        releaseCallback.onComplete(
                new IllegalArgumentException(error));
        return;
      }

      EventInternal transformedEvent = transportBackend.transform(eventInternal);

      // Persist and schedule run inside the guard; anything thrown from here is caught below and
      // passed to the callback.
      uploadGuard.runGuarded(() -> {
        return persistAndSchedule(transportContext, transformedEvent);
      });

      releaseCallback.onComplete(null);

    } catch (Exception e) {
      // Catches failures from lookup, transform or the guard, so they reach the callback instead
      // of escaping on the executor thread.
      logger.warning("Error scheduling event " + e.getMessage());
      releaseCallback.onComplete(e);
    }
  }
}
