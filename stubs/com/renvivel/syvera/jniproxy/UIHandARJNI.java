// Stand-in for the make-up engine's native hand-AR library (a device here): it keeps what it is given and finds no hand.
package com.renvivel.syvera.jniproxy;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike SWIG's native calls, these methods run in Java, and a handle is a key into ENGINES
 * counting up from 1, not a native address.
 */
public final class UIHandARJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();

    static final class Engine {
        String modelDirectory;
        String objectModel;
        Object parameters;
    }

    private UIHandARJNI() {
    }

    public static long new_CUIHandAR(String modelDirectory) {
        Engine engine = new Engine();
        engine.modelDirectory = modelDirectory;
        long ptr = NEXT.getAndIncrement();
        ENGINES.put(ptr, engine);
        return ptr;
    }

    public static boolean CUIHandAR_LoadObject3DModel(long ptr, CUIHandAR self, String path, Object objectType, boolean noNormalVerts) {
        Engine engine = ENGINES.get(ptr);
        if (engine == null || path == null || !new File(path).isFile()) {
            return false;
        }
        engine.objectModel = path;
        return true;
    }

    public static boolean CUIHandAR_SetHandARParameters(long ptr, CUIHandAR self, Object parameters) {
        Engine engine = ENGINES.get(ptr);
        if (engine == null || parameters == null) {
            return false;
        }
        engine.parameters = parameters;
        return true;
    }

    public static boolean CUIHandAR_SetHandModelFolder(long ptr, CUIHandAR self, String modelDir) {
        Engine engine = ENGINES.get(ptr);
        if (engine == null || modelDir == null || !new File(modelDir).isDirectory()) {
            return false;
        }
        engine.modelDirectory = modelDir;
        return true;
    }

    /** No hand tracker runs here, so no frame has a hand in it. */
    public static boolean CUIHandAR_TrackHandYUV420Biplanar(long ptr, CUIHandAR self, byte[] imageBuffer, int width, int height, boolean bgrOrder, int rotation, Object out) {
        return false;
    }

    public static void delete_CUIHandAR(long ptr) {
        ENGINES.remove(ptr);
    }
}
