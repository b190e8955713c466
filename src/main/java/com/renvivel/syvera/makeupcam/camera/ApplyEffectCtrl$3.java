/*
 * Sends every printed line to the debug log.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.util.Printer;

import com.renvivel.common.utility.Log;

final class ApplyEffectCtrl$3 implements Printer {
   String tag;
   String prefix;

   @Override
   public void println(String input) {
      // If prefix is unset, the string concatenation writes "null" before the line.
      Log.d(this.tag, this.prefix + input);
   }
}
