package com.renvivel.syvera.makeupcam.camera;

/**
 * Runnable that calls EarringsConfiguration.access$lambda$1 with the configuration captured when
 * it was made.
 */
final class ApplyEffectCtrl$EarringsConfiguration$$Lambda$1 implements Runnable {
   private final ApplyEffectCtrl.EarringsConfiguration arg$1;

   private ApplyEffectCtrl$EarringsConfiguration$$Lambda$1(ApplyEffectCtrl.EarringsConfiguration configuration) {
      this.arg$1 = configuration;
   }

   /**
    * Makes a new instance for each configuration; nothing is shared between instances.
    */
   public static Runnable lambdaFactory$(ApplyEffectCtrl.EarringsConfiguration configuration) {
      return new ApplyEffectCtrl$EarringsConfiguration$$Lambda$1(configuration);
   }

   @Override
   public void run() {
      // The configuration is passed as the only argument, so the work runs on that same object.
      ApplyEffectCtrl.EarringsConfiguration.access$lambda$1(this.arg$1);
   }
}
