package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

/**
 * Holds one eyelash color change to run later, with the configuration, builder, face index and
 * color fixed when it is made.
 */
class ApplyEffectCtrl$EyeLashesConfiguration$1 implements Runnable {
   final ApplyEffectCtrl.EyeLashesConfiguration owner;
   final ApplyEffectCtrl.ConfigurationBuilder builder;
   final int index;
   /**
    * Kept by reference; run uses this exact color object.
    */
   final YMKPrimitiveData.MakeupColor color;

   public ApplyEffectCtrl$EyeLashesConfiguration$1(final ApplyEffectCtrl.EyeLashesConfiguration configuration, final ApplyEffectCtrl.ConfigurationBuilder builder, final int index, final YMKPrimitiveData.MakeupColor color) {
      this.owner = configuration;
      this.builder = builder;
      this.index = index;
      this.color = color;
   }

   @Override
   public void run() {
      // Delegates all of the work to applyColor; this class adds no checks of its own.
      this.owner.applyColor(this.builder, this.index, this.color);
   }
}
