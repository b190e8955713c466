/*
 * Wraps a few GLES20 calls so that glGetError is checked after each one. A nonzero code is logged
 * with the call's name and thrown as a GLException. Wrappers that return a value read it before
 * the check, so the caller gets it only when no error was pending.
 */
package com.renvivel.common.debug.opengl;

import android.annotation.SuppressLint;
import android.opengl.GLES20;
import android.opengl.GLException;

import com.renvivel.common.utility.Log;

@SuppressLint(value = {"NewApi"})
public class GLES20DebugWrapper extends GLES20
{
  public static void checkGlError(String op)
  {
    int error;
    // glGetError also returns errors left pending by earlier unwrapped calls, and these are then
    // reported under this op's name.
    if ((error = GLES20.glGetError()) != 0)
    {
      Log.e("GLES20DebugWrapper", op + ": glError " + error);
      throw new GLException(error);
    }
  }

  public static void blendFuncSeparate(
    int sfactorRGB, int dfactorRGB, int sfactorAlpha, int dfactorAlpha)
  {
    GLES20.glBlendFuncSeparate(sfactorRGB, dfactorRGB, sfactorAlpha, dfactorAlpha);
    checkGlError("glBlendFuncSeparate");
  }


  public static void disable(int cap)
  {
    GLES20.glDisable(cap);
    checkGlError("glDisable");
  }

  public static void enable(int cap)
  {
    GLES20.glEnable(cap);
    checkGlError("glEnable");
  }

  public static boolean isEnabled(int cap)
  {
    boolean result = GLES20.glIsEnabled(cap);
    checkGlError("glIsEnabled");
    return result;
  }

  public static int checkFramebufferStatus(int target)
  {
    int result = GLES20.glCheckFramebufferStatus(target);
    checkGlError("glCheckFramebufferStatus");
    return result;
  }

  public static void deleteTextures(
    int n, int[] textures, int offset)
  {
    GLES20.glDeleteTextures(n, textures, offset);
    checkGlError("glDeleteTextures");
  }

  public static void getIntegerv(
    int pname, int[] params, int offset)
  {
    GLES20.glGetIntegerv(pname, params, offset);
    checkGlError("glGetIntegerv");
  }
}
