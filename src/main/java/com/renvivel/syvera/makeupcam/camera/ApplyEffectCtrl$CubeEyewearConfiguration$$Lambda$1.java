package com.renvivel.syvera.makeupcam.camera;

/**
 * Runnable that turns off the controller's occluders when it runs.
 */
final class ApplyEffectCtrl$CubeEyewearConfiguration$$Lambda$1 implements Runnable {
   private final ApplyEffectCtrl ctrl;

   private ApplyEffectCtrl$CubeEyewearConfiguration$$Lambda$1(ApplyEffectCtrl ctrl) {
      this.ctrl = ctrl;
   }

   /**
    * Each call makes a new instance tied to the given controller.
    */
   public static Runnable lambdaFactory$(ApplyEffectCtrl ctrl) {
      return new ApplyEffectCtrl$CubeEyewearConfiguration$$Lambda$1(ctrl);
   }

   @Override
   public void run() {
      // Runs on whichever thread executes this Runnable.
      this.ctrl.disableOccluders();
   }
}
