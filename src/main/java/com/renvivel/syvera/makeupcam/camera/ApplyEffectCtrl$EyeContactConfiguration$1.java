package com.renvivel.syvera.makeupcam.camera;

/**
 * Deferred step that applies one face's eye-contact setting and then passes that setting's size
 * intensity to settingCtrl.
 */
class ApplyEffectCtrl$EyeContactConfiguration$1 implements Runnable {
   final ApplyEffectCtrl.EyeContactConfiguration configuration;
   final ApplyEffectCtrl.ConfigurationBuilder builder;
   final int index;

   public ApplyEffectCtrl$EyeContactConfiguration$1(final ApplyEffectCtrl.EyeContactConfiguration configuration, final ApplyEffectCtrl.ConfigurationBuilder builder, final int index) {
      this.configuration = configuration;
      this.builder = builder;
      this.index = index;
   }

   @Override
   public void run() {
      // Runs first, so the sizeIntensity read next reflects any change applySetting made to that
      // setting.
      this.configuration.applySetting(this.builder, this.index);
      // The setting is fetched again by index at run time rather than captured earlier.
      this.configuration.settingCtrl.setSizeIntensity(this.builder.getSetting(this.index).sizeIntensity);
   }
}
