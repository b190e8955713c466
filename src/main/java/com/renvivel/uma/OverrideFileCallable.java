/*
 * Callable that yields the uma-override.txt File in the app's external files directory, or null
 * when that directory is unavailable.
 */
package com.renvivel.uma;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;

final class OverrideFileCallable implements Callable {

  final Context context;

  public OverrideFileCallable(final Context context) {
    this.context = context;
  }

  public File getOverrideFile() {
    final File externalFilesDir = context.getExternalFilesDir(null);
    // Only the path is built here; the file itself may not exist.
    return externalFilesDir != null ? new File(externalFilesDir, "uma-override.txt") : null;
  }

  @Override
  public Object call() {
    return getOverrideFile();
  }
}
