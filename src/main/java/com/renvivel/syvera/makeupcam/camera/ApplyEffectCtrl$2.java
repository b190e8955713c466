/*
 * Maps a Look to its id, so looks can be keyed or compared by id.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.base.Function;

final class ApplyEffectCtrl$2 implements Function<YMKPrimitiveData.Look, String> {
   public ApplyEffectCtrl$2() {
   }

   @Override
   public String apply(YMKPrimitiveData.Look input) {
      // A null look throws NullPointerException here.
      return input.getId();
   }
}
