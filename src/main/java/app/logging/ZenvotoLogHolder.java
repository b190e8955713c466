package app.logging;

import sdklogging.SdkLogger;

/**
 * Shares one SDK logger tagged "ZENVOTO-SDK" across the app.
 */
public final class ZenvotoLogHolder {
   public static final ZenvotoLogHolder INSTANCE = new ZenvotoLogHolder();
   public static final SdkLogger logger = new SdkLogger("ZENVOTO-SDK");

   /**
    * Enables the logger only when it is off, so repeated calls are harmless.
    */
   public static final void ensureEnabled() {
      if (!logger.isEnabled()) {
         logger.enable();
      }

   }

   public static final void flush() {
      logger.flush();
   }
}
