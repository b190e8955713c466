// Stand-in for the MFE kit's GL error helpers (a GL device here): the GL and EGL error flags as throwables.
package com.selverel.mfecommon.utils;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLException;

public final class MFEGLUtil {
    private MFEGLUtil() {
    }

    public static Throwable getGLError() {
        int error = GLES20.glGetError();
        return error == GLES20.GL_NO_ERROR ? null : new GLException(error, "GL error 0x" + Integer.toHexString(error));
    }

    public static Throwable getEGLError() {
        int error = EGL14.eglGetError();
        return error == EGL14.EGL_SUCCESS ? null : new RuntimeException("EGL error 0x" + Integer.toHexString(error));
    }
}
