/*
 * Maps each YMKPrimitiveData.Effect to its effect type, for use as a Guava transform.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.base.Function;

final class ApplyEffectCtrl$$Lambda$2 implements Function {
   /**
    * Holds no state, so one shared instance serves every caller.
    */
   private static final ApplyEffectCtrl$$Lambda$2 INSTANCE = new ApplyEffectCtrl$$Lambda$2();

   private ApplyEffectCtrl$$Lambda$2() {
   }

   public static Function lambdaFactory$() {
      return INSTANCE;
   }

   @Override
   public Object apply(Object input) {
      return ((YMKPrimitiveData.Effect)input).getEffectType();
   }
}
