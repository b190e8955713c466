/*
 * Gives an AndroidViewModel the data-binding Observable contract: callbacks register in a
 * PropertyChangeRegistry created on first registration, and notifyChanged sends a property id to
 * them, doing nothing until a callback has been added.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public abstract class NotifyingViewModel extends AndroidViewModel implements Observable {
    public transient PropertyChangeRegistry listeners;

    public NotifyingViewModel(Application application) {
        super(application);
    }

    public void notifyChanged(int propertyId) {
        PropertyChangeRegistry callbacks;
        // The registry reference is read under the lock, but callbacks run after the lock is
        // released, so a callback does not hold this object's monitor while it runs.
        synchronized (this) {
            callbacks = this.listeners;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, propertyId, null);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.listeners == null) {
                this.listeners = new PropertyChangeRegistry();
            }
        }
        this.listeners.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        PropertyChangeRegistry callbacks;
        synchronized (this) {
            callbacks = this.listeners;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }
}
