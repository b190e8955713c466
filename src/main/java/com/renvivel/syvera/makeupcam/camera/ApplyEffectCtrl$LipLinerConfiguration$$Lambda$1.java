/*
 * Defers a lip-liner prepare step as a Runnable. lambdaFactory$ captures a configuration, a
 * builder and an index, and run hands them to the static
 * LipLinerConfiguration.applyLipLinerPrepare.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$LipLinerConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.LipLinerConfiguration configuration;
    private final ApplyEffectCtrl.ConfigurationBuilder builder;
    private final int index;

    private ApplyEffectCtrl$LipLinerConfiguration$$Lambda$1(ApplyEffectCtrl.LipLinerConfiguration lipLinerConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        this.configuration = lipLinerConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
    }

    /**
     * Returns a new instance per call, because each Runnable holds its own configuration, builder
     * and index.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.LipLinerConfiguration lipLinerConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i) {
        return new ApplyEffectCtrl$LipLinerConfiguration$$Lambda$1(lipLinerConfiguration, configurationBuilder, i);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The arguments are passed in the same order they were captured: configuration, builder,
        // index.
        ApplyEffectCtrl.LipLinerConfiguration.applyLipLinerPrepare(this.configuration, this.builder, this.index);
    }
}
