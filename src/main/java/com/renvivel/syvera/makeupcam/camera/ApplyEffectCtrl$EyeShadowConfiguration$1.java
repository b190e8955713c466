/*
 * Packages an eye-shadow configuration, a configuration builder and an index into a Runnable, so
 * that the call configuration.prepareFrom(builder, index) can be handed off now and run later by
 * whoever executes it.
 */
package com.renvivel.syvera.makeupcam.camera;

class ApplyEffectCtrl$EyeShadowConfiguration$1 implements Runnable {
    final ApplyEffectCtrl.EyeShadowConfiguration configuration;
    final ApplyEffectCtrl.ConfigurationBuilder builder;
    final int index;

    public ApplyEffectCtrl$EyeShadowConfiguration$1(ApplyEffectCtrl.EyeShadowConfiguration eyeShadowConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        this.configuration = eyeShadowConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
    }

    @Override
    public void run() {
        this.configuration.prepareFrom(this.builder, this.index);
    }
}
