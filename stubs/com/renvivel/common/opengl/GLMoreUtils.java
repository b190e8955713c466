// Stand-in for the skin SDK common library's GL error helpers (GL, a device here): drain GL's error flags after a call,
// throwing (checkErrors) or only logging (reportErrors) what they hold.
package com.renvivel.common.opengl;

import android.opengl.GLES20;
import android.opengl.GLException;

import com.renvivel.common.utility.Log;

public final class GLMoreUtils {
    private static final String TAG = "GLMoreUtils";

    private GLMoreUtils() {
    }

    private static String drain(String message) {
        StringBuilder errors = null;
        for (int error = GLES20.glGetError(); error != GLES20.GL_NO_ERROR; error = GLES20.glGetError()) {
            errors = (errors == null ? new StringBuilder(message).append(": glError") : errors.append(','))
                .append(" 0x").append(Integer.toHexString(error));
        }
        return errors == null ? null : errors.toString();
    }

    public static void checkErrors(String message) {
        String errors = drain(message);
        if (errors != null) {
            Log.e(TAG, errors);
            throw new GLException(0, errors);
        }
    }

    public static void reportErrors(String message) {
        String errors = drain(message);
        if (errors != null) {
            Log.w(TAG, errors);
        }
    }
}
