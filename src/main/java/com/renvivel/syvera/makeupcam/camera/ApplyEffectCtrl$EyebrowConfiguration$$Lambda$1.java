/*
 * Defers one eyebrow step as a Runnable. lambdaFactory$ captures the configuration, builder,
 * index, color and setting, and run later passes exactly those values to the static
 * EyebrowConfiguration.lambda$applyInner$0. Only references are held, so any change made to the
 * builder, color or setting objects before run executes is seen by the call.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$EyebrowConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.EyebrowConfiguration configuration;
    private final ApplyEffectCtrl.ConfigurationBuilder builder;
    private final int index;
    private final YMKPrimitiveData.MakeupColor color;
    private final LiveParameters.Eyebrow.Setting setting;

    private ApplyEffectCtrl$EyebrowConfiguration$$Lambda$1(ApplyEffectCtrl.EyebrowConfiguration eyebrowConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i, YMKPrimitiveData.MakeupColor makeupColor, LiveParameters.Eyebrow.Setting setting) {
        this.configuration = eyebrowConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
        this.color = makeupColor;
        this.setting = setting;
    }

    /**
     * Builds a new instance on every call, because each Runnable carries its own captured
     * arguments.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.EyebrowConfiguration eyebrowConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i, YMKPrimitiveData.MakeupColor makeupColor, LiveParameters.Eyebrow.Setting setting) {
        return new ApplyEffectCtrl$EyebrowConfiguration$$Lambda$1(eyebrowConfiguration, configurationBuilder, i, makeupColor, setting);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The arguments go in the same order the constructor took them: configuration, builder,
        // index, color, setting.
        ApplyEffectCtrl.EyebrowConfiguration.lambda$applyInner$0(this.configuration, this.builder, this.index, this.color, this.setting);
    }
}
