/*
 * Captures the four standard kotlinx coroutine dispatchers once per instance. Getters expose the
 * main, default and IO dispatchers; the unconfined one is reachable only through its public field.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class DispatcherHolder {

    public static final int STABILITY = 8;

    public final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    /**
     * On Android this is the main-thread dispatcher, so work sent here runs on the UI thread.
     */
    public final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    public final CoroutineDispatcher unconfinedDispatcher = Dispatchers.getUnconfined();


    public CoroutineDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    public CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }
}
