/*
 * Holds three boolean toggles as MutableLiveData, starting as true, false and false, and exposes
 * each one as a read-only LiveData view of the same object. Setters use postValue, so they may be
 * called from any thread, and observers receive the value later on the main thread. Several posts
 * made before delivery collapse into the last value.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class ToggleViewModel {

    public final MutableLiveData<Boolean> firstToggle = new MutableLiveData<>(true);

    /**
     * The same instance is upcast, so observers of this field see every value posted to
     * firstToggle.
     */
    public final LiveData<Boolean> firstToggleLive = this.firstToggle;

    public final MutableLiveData<Boolean> secondToggle = new MutableLiveData<>(false);

    public final LiveData<Boolean> secondToggleLive = this.secondToggle;

    public final MutableLiveData<Boolean> thirdToggle = new MutableLiveData<>(false);

    public final LiveData<Boolean> thirdToggleLive = this.thirdToggle;

    public final LiveData<Boolean> getSecondToggleLive() {
        return this.secondToggleLive;
    }

    public final LiveData<Boolean> getFirstToggleLive() {
        return this.firstToggleLive;
    }

    public final LiveData<Boolean> getThirdToggleLive() {
        return this.thirdToggleLive;
    }

    public final void setSecondToggle(boolean value) {
        this.secondToggle.postValue(Boolean.valueOf(value));
    }

    public final void setFirstToggle(boolean value) {
        this.firstToggle.postValue(Boolean.valueOf(value));
    }

    public final void setThirdToggle(boolean value) {
        this.thirdToggle.postValue(Boolean.valueOf(value));
    }
}
