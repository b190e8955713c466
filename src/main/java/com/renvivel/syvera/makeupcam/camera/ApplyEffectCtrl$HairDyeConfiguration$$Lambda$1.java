/*
 * Defers a hair-dye step as a Runnable. lambdaFactory$ captures a configuration, a builder and an
 * index, and run passes them to the static HairDyeConfiguration.lambda$prepareFrom$0.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$HairDyeConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.HairDyeConfiguration configuration;
    private final ApplyEffectCtrl.ConfigurationBuilder builder;
    private final int index;

    private ApplyEffectCtrl$HairDyeConfiguration$$Lambda$1(ApplyEffectCtrl.HairDyeConfiguration hairDyeConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        this.configuration = hairDyeConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
    }

    /**
     * Returns a new instance on each call, so every index gets its own Runnable.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.HairDyeConfiguration hairDyeConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        return new ApplyEffectCtrl$HairDyeConfiguration$$Lambda$1(hairDyeConfiguration, configurationBuilder, i);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The arguments are forwarded in capture order: configuration, builder, index.
        ApplyEffectCtrl.HairDyeConfiguration.lambda$prepareFrom$0(this.configuration, this.builder, this.index);
    }
}
