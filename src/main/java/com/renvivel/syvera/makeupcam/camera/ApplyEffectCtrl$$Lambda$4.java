/*
 * Maps a List to whatever ApplyEffectCtrl.firstOf picks from it.
 */
package com.renvivel.syvera.makeupcam.camera;

import io.reactivex.functions.Function;

import java.util.List;

final class ApplyEffectCtrl$$Lambda$4 implements Function {
   /**
    * Stateless, so the factory always returns this one shared instance.
    */
   private static final ApplyEffectCtrl$$Lambda$4 INSTANCE = new ApplyEffectCtrl$$Lambda$4();

   private ApplyEffectCtrl$$Lambda$4() {
   }

   public static Function lambdaFactory$() {
      return INSTANCE;
   }

   @Override
   public Object apply(Object input) {
      // Inputs that are not Lists fail the cast before firstOf runs.
      return ApplyEffectCtrl.firstOf((List)input);
   }
}
