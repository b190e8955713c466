/*
 * Wraps the static SkinSmoothConfiguration.lambda$new$0 in a Runnable bound to one configuration,
 * so it can run later.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$SkinSmoothConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.SkinSmoothConfiguration configuration;

    private ApplyEffectCtrl$SkinSmoothConfiguration$$Lambda$1(ApplyEffectCtrl.SkinSmoothConfiguration skinSmoothConfiguration) {
        this.configuration = skinSmoothConfiguration;
    }

    /**
     * Returns a new instance on each call, tied to the configuration passed in; no instance is
     * shared.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.SkinSmoothConfiguration skinSmoothConfiguration) {
        return new ApplyEffectCtrl$SkinSmoothConfiguration$$Lambda$1(skinSmoothConfiguration);
    }

    @Override // java.lang.Runnable
    public void run() {
        ApplyEffectCtrl.SkinSmoothConfiguration.lambda$new$0(this.configuration);
    }
}
