package app.contract;

import n30.f_2;

/**
 * Exposes a state value and a way to reset it.
 */
public interface StateHolder {
    f_2 getState();
    void reset();
}
