/*
 * Packages a foundation configuration, a builder and a makeup color into a Runnable that later
 * calls configuration.applyColor(builder, 0, color).
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

class ApplyEffectCtrl$FoundationConfiguration$1 implements Runnable {
    final ApplyEffectCtrl.FoundationConfiguration configuration;
    final ApplyEffectCtrl.ConfigurationBuilder builder;
    final YMKPrimitiveData.MakeupColor color;

    public ApplyEffectCtrl$FoundationConfiguration$1(ApplyEffectCtrl.FoundationConfiguration foundationConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, YMKPrimitiveData.MakeupColor makeupColor) {
        this.configuration = foundationConfiguration;
        this.builder = configurationBuilder;
        this.color = makeupColor;
    }

    @Override
    public void run() {
        // The index is always passed as 0, since this step carries no index of its own; only the
        // single color is applied.
        this.configuration.applyColor(this.builder, 0, this.color);
    }
}
