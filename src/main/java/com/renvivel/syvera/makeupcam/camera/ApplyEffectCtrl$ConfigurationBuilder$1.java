/*
 * Guava cache loader that creates a fresh ApplyEffectCtrl.Setting for each face index on a cache
 * miss, after checking the index against the controller's face count.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.google.common.base.Preconditions;
import com.google.common.cache.CacheLoader;

class ApplyEffectCtrl$ConfigurationBuilder$1 extends CacheLoader<Integer, ApplyEffectCtrl.Setting> {
   final ApplyEffectCtrl.ConfigurationBuilder builder;

   public ApplyEffectCtrl$ConfigurationBuilder$1(final ApplyEffectCtrl.ConfigurationBuilder builder) {
      this.builder = builder;
   }

   @Override
   public ApplyEffectCtrl.Setting load(final Integer index) {
      // Example: with faceCount 2, indexes 0 and 1 load; 2 or -1 throws IndexOutOfBoundsException.
      // A null key throws NullPointerException. The check runs only on a miss.
      Preconditions.checkElementIndex(index.intValue(), ApplyEffectCtrl.ConfigurationBuilder.getCtrl(this.builder).faceCount);
      return new ApplyEffectCtrl.Setting();
   }
}
