/*
 * Tests a BeautyMode against one ApplyEffectCtrl instance by handing it to that controller's
 * supportsMode, so a Guava filter can keep only the modes the controller supports.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.BeautyMode;
import com.google.common.base.Predicate;

final class ApplyEffectCtrl$$Lambda$1 implements Predicate {
   private final ApplyEffectCtrl controller;

   private ApplyEffectCtrl$$Lambda$1(ApplyEffectCtrl controller) {
      this.controller = controller;
   }

   public static Predicate lambdaFactory$(ApplyEffectCtrl ctrl) {
      return new ApplyEffectCtrl$$Lambda$1(ctrl);
   }

   @Override
   public boolean apply(Object input) {
      // The cast throws ClassCastException if the input is not a BeautyMode.
      return this.controller.supportsMode((BeautyMode)input);
   }
}
