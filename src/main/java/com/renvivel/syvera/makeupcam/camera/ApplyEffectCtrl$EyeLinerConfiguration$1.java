package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

/**
 * Wraps one eyeliner color change in a Runnable, so applyColor runs only when the task runs.
 */
class ApplyEffectCtrl$EyeLinerConfiguration$1 implements Runnable {
   final ApplyEffectCtrl.EyeLinerConfiguration owner;
   /**
    * The builder is shared, not copied, so edits to it before run are seen.
    */
   final ApplyEffectCtrl.ConfigurationBuilder builder;
   final int index;
   final YMKPrimitiveData.MakeupColor color;

   public ApplyEffectCtrl$EyeLinerConfiguration$1(final ApplyEffectCtrl.EyeLinerConfiguration configuration, final ApplyEffectCtrl.ConfigurationBuilder builder, final int index, final YMKPrimitiveData.MakeupColor color) {
      this.owner = configuration;
      this.builder = builder;
      this.index = index;
      this.color = color;
   }

   @Override
   public void run() {
      // Passes the captured index and color unchanged to the configuration's applyColor.
      this.owner.applyColor(this.builder, this.index, this.color);
   }
}
