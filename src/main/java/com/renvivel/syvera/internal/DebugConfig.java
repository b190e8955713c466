/*
 * Holds the process-wide debug switches, all false by default, and can replace them with values
 * read as JSON from pf.cfg in the app's external files folder. load swaps the volatile instance
 * only after a non-empty file parses to a non-null object. Any failure is logged and leaves the
 * current instance in place. reset restores an all-false instance.
 */
package com.renvivel.syvera.internal;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.FileUtils;

import java.io.File;

@Gsonlizable
public final class DebugConfig {

  @NonNull
  public static volatile DebugConfig instance = new DebugConfig();

  public final boolean logcat, file, countly, flushCountly, debugLog, http, requestScheduling;
  final boolean dumpDatabases, dumpFiles, dumpPreferences;

  /**
   * Gson builds objects through this no-argument constructor, so any field absent from pf.cfg
   * stays false.
   */
  private DebugConfig() {
    this.logcat = false;
    this.file = false;
    this.countly = false;
    this.flushCountly = false;
    this.debugLog = false;
    this.http = false;
    this.requestScheduling = false;
    this.dumpDatabases = false;
    this.dumpFiles = false;
    this.dumpPreferences = false;
  }

  public static void load() {
    Log.d("DebugConfig", "[init] start");
    try {
      final File configFile = new File(PfCommons.getApplicationContext().getExternalFilesDir(null), "pf.cfg");
      if (!configFile.exists()) {
        Log.d("DebugConfig", "[init] config file is not exist.");
        return;
      }
      final String configText = FileUtils.readText(configFile.getPath());
      if (TextUtils.isEmpty(configText)) {
        Log.d("DebugConfig", "[init] config file is empty.");
        return;
      }
      final DebugConfig instance = GsonHelper.GSON.fromJson(configText, DebugConfig.class);
      // A null result is turned into an exception so it takes the same logged path as a parse
      // error.
      if (instance == null) {
        throw new IllegalArgumentException("new config is null");
      }
      DebugConfig.instance = instance;
    } catch (Throwable e) {
      Log.e("DebugConfig", "[init] failed.", e);
    }
    Log.d("DebugConfig", "[init] finish");
  }

  public static void reset() {
    Log.d("DebugConfig", "[release] start");
    DebugConfig.instance = new DebugConfig();
    Log.d("DebugConfig", "[release] finish");
  }
}
