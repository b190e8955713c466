/*
 * Guava cache loader that builds one ApplyEffectCtrl.ConfigurationBuilder for each BeautyMode on a
 * cache miss.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.BeautyMode;
import com.google.common.cache.CacheLoader;

class ApplyEffectCtrl$1 extends CacheLoader<BeautyMode, ApplyEffectCtrl.ConfigurationBuilder> {
   final ApplyEffectCtrl owner;
   /**
    * Fixed at construction, so every builder this loader creates gets the same flag.
    */
   final boolean enabled;

   public ApplyEffectCtrl$1(final ApplyEffectCtrl ctrl, final boolean enabled) {
      this.owner = ctrl;
      this.enabled = enabled;
   }

   @Override
   public ApplyEffectCtrl.ConfigurationBuilder load(final BeautyMode mode) {
      // Runs only when the cache has no entry for the mode.
      return this.owner.builder(mode, this.enabled);
   }
}
