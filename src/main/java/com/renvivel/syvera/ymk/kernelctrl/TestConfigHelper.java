/*
 * A singleton whose file path is fixed when the instance is built. The file itself is checked and
 * read again on every call, so adding, editing or deleting it takes effect without a restart.
 */
package com.renvivel.syvera.ymk.kernelctrl;

import com.renvivel.common.io.IO;

import org.json.JSONObject;

import java.io.File;

import com.renvivel.common.utility.FileUtils;

/**
 * The optional test config, a JSON file in the debug folder; with no file every switch is off.
 */
public final class TestConfigHelper extends BaseConfigHelper {
    private static final TestConfigHelper INSTANCE = new TestConfigHelper();
    private final File configFile = new File(IO.makeDirPrefix(DEBUG_ROOT_FOLDER) + "test_config.json");

    private TestConfigHelper() {
    }

    public static TestConfigHelper getInstance() {
        return INSTANCE;
    }

    public boolean isConfigExist() {
        return configFile.isFile();
    }

    public boolean isAlwaysFlushCountly() {
        if (!isConfigExist()) {
            return false;
        }
        try {
            return new JSONObject(FileUtils.readText(configFile.getPath())).optBoolean("alwaysFlushCountly", false);
        } catch (Throwable e) {
            return false;
        }
    }
}
