package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

/**
 * Defers one blush color change, so it can run later, for example after being queued elsewhere.
 */
class ApplyEffectCtrl$BlushConfiguration$1 implements Runnable {
   final ApplyEffectCtrl.BlushConfiguration owner;
   /**
    * The builder is held by reference, so run sees its state as it is when run executes, not as it
    * was at construction.
    */
   final ApplyEffectCtrl.ConfigurationBuilder builder;
   final int index;
   final YMKPrimitiveData.MakeupColor color;

   public ApplyEffectCtrl$BlushConfiguration$1(final ApplyEffectCtrl.BlushConfiguration configuration, final ApplyEffectCtrl.ConfigurationBuilder builder, final int index, final YMKPrimitiveData.MakeupColor color) {
      this.owner = configuration;
      this.builder = builder;
      this.index = index;
      this.color = color;
   }

   @Override
   public void run() {
      // Uses the index and color captured at construction, even if the caller's values have
      // changed since.
      this.owner.applyColor(this.builder, this.index, this.color);
   }
}
