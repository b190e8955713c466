/*
 * Copies the app's private data folders into a new timestamped folder under the external files
 * path, as DebugConfig's dump flags select. It also turns on LogController outputs from a config's
 * logging flags. dumpDebugData must run off the main thread whenever any dump flag is set, because
 * copyDataFolder asserts a worker thread.
 */
package com.renvivel.syvera.internal;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.logger.LogController;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.syvera.ymk.Globals;

import java.io.File;
import java.io.IOException;

public final class DebugHelper {

  public static void dumpDebugData()
      throws IOException {
    // The millisecond suffix gives each call its own root, e.g.
    // <external>/pf_dump_data_<millis>/databases for the first copy.
    final String dumpRootFolderPath = Globals.getExternalFilesFolderPath() + "/pf_dump_data_" + System.currentTimeMillis();
    if (DebugConfig.instance.dumpDatabases) {
      copyDataFolder("databases", dumpRootFolderPath);
    }

    if (DebugConfig.instance.dumpFiles) {
      copyDataFolder("files", dumpRootFolderPath);
    }

    if (DebugConfig.instance.dumpPreferences) {
      copyDataFolder("shared_prefs", dumpRootFolderPath);
    }
  }


  @WorkerThread
  private static void copyDataFolder(@NonNull String folderName, @NonNull String dumpRootFolderPath)
      throws IOException {
    Threads.assertWorkerThread();
    // Reads from device-protected storage when Globals reports the app uses it, otherwise from the
    // normal data folder.
    final File dataDir = Globals.getInstance().isDeviceProtectedStorage()
        ? new File(Globals.getInstance().getApplicationInfo().deviceProtectedDataDir)
        : new File(Globals.getInstance().getApplicationInfo().dataDir);
    final File originFolder = new File(dataDir, folderName);
    final File dumpFolder = new File(dumpRootFolderPath, folderName);
    // mkdirs returns false when the folder already exists or cannot be created, and in either case
    // nothing is copied.
    if (!originFolder.exists() || !dumpFolder.mkdirs()) {
      return;
    }

    FileUtils.copy(originFolder, dumpFolder);
  }

  /**
   * Only turns logging on at level 2; a false flag leaves LogController's current state unchanged.
   */
  public static void applyDebugConfig(@NonNull DebugConfig config) {
    if (config.logcat) {
      LogController.setLogcatEnabled(true);
      LogController.setLogcatLevel(2);
    }
    if (config.file) {
      LogController.disableFileLogger();
      LogController.enableFileLogger(PfCommons.getApplicationContext().getExternalFilesDir(null));
      LogController.setFileLoggerLevel(2);
    }
  }
}
