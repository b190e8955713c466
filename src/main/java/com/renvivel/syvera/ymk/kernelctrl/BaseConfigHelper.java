/*
 * DEBUG_ROOT_FOLDER is computed once when the class loads, from the external storage directory at
 * that moment.
 */
package com.renvivel.syvera.ymk.kernelctrl;

import android.os.Environment;

/**
 * Where the SDK's debug and test files live on external storage.
 */
public class BaseConfigHelper {
    public static final String DEBUG_ROOT_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/SyveRa";
}
