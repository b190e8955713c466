/*
 * Packages a reshape configuration and an intensity into a Runnable that later sets the reshape
 * intensity on the configuration's controller.
 */
package com.renvivel.syvera.makeupcam.camera;

class ApplyEffectCtrl$ReshapeConfiguration$1 implements Runnable {
    final ApplyEffectCtrl.ReshapeConfiguration configuration;
    final int intensity;

    public ApplyEffectCtrl$ReshapeConfiguration$1(ApplyEffectCtrl.ReshapeConfiguration reshapeConfiguration, int i) {
        this.configuration = reshapeConfiguration;
        this.intensity = i;
    }

    @Override
    public void run() {
        ApplyEffectCtrl.FeatureConfiguration featureConfiguration = this.configuration;
        // The controller and beautyMode are read when run executes, not when the Runnable is
        // created; only the intensity is fixed at creation.
        featureConfiguration.controller.setReshapeIntensity(featureConfiguration.beautyMode, this.intensity);
    }
}
