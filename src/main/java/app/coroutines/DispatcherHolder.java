package app.coroutines;

import l30.f0_2;
import l30.w0_2;

public class DispatcherHolder {

    /**
     * Constant with no reader among these classes.
     */
    public static final int STABILITY = 8;

    /**
     * Each dispatcher is fetched once when the holder is built and shared by every scope made from
     * it.
     */
    public final f0_2 defaultDispatcher = w0_2.b();

    public final f0_2 ioDispatcher = w0_2.c();

    public final f0_2 mainDispatcher = w0_2.a();

    public final f0_2 unconfinedDispatcher = w0_2.d();


    public f0_2 getMainDispatcher() {
        return mainDispatcher;
    }

    public f0_2 getDefaultDispatcher() {
        return defaultDispatcher;
    }

    public f0_2 getIoDispatcher() {
        return ioDispatcher;
    }
}
