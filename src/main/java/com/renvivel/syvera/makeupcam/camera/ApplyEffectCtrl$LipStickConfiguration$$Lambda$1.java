/*
 * Defers a lipstick step as a Runnable. lambdaFactory$ captures a configuration, a builder and an
 * index, and run passes them to the static LipStickConfiguration.lambda$prepareFrom$0.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$LipStickConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.LipStickConfiguration configuration;
    private final ApplyEffectCtrl.ConfigurationBuilder builder;
    private final int index;

    private ApplyEffectCtrl$LipStickConfiguration$$Lambda$1(ApplyEffectCtrl.LipStickConfiguration lipStickConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        this.configuration = lipStickConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
    }

    /**
     * Returns a new instance per call, so steps queued for different indexes stay separate.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.LipStickConfiguration lipStickConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        return new ApplyEffectCtrl$LipStickConfiguration$$Lambda$1(lipStickConfiguration, configurationBuilder, i);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The arguments keep their capture order: configuration, builder, index.
        ApplyEffectCtrl.LipStickConfiguration.lambda$prepareFrom$0(this.configuration, this.builder, this.index);
    }
}
