package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import observable.CallbackList;
import observable.PropertyCallbackRegistry;
import observable.PropertyObservable;

/**
 * View model that reports property changes to registered callbacks. The registry is created lazily
 * on the first add, so a model nobody observes keeps no registry and notifyChanged does nothing.
 */
public abstract class NotifyingViewModel extends AndroidViewModel implements PropertyObservable {
    public transient PropertyCallbackRegistry listeners;

    public NotifyingViewModel(Application application) {
        super(application);
    }

    public void notifyChanged(int propertyId) {
        CallbackList callbacks;
        // Only the read of the field is locked; callbacks run outside the lock so a callback that
        // adds or removes listeners cannot deadlock on this object.
        synchronized (this) {
            callbacks = this.listeners;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, propertyId, null);
    }

    @Override
    public void addPropertyCallback(PropertyObservable.PropertyCallback callback) {
        synchronized (this) {
            if (this.listeners == null) {
                this.listeners = new PropertyCallbackRegistry();
            }
        }
        // This add runs after the lock is released, so it relies on the registry tolerating
        // concurrent use.
        this.listeners.add(callback);
    }

    @Override
    public void removePropertyCallback(PropertyObservable.PropertyCallback callback) {
        CallbackList callbacks;
        synchronized (this) {
            callbacks = this.listeners;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }
}
