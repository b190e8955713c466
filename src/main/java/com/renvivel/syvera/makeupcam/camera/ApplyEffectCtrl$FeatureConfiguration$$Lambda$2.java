/*
 * Mirrors the Lambda$1 class beside it, with the same seven captured values: a configuration, five
 * strings and an Object. Its run method calls FeatureConfiguration.lambda$applyInner$2 instead.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$FeatureConfiguration$$Lambda$2 implements Runnable {
    private final ApplyEffectCtrl.FeatureConfiguration configuration;
    private final String str;
    private final String str2;
    private final String str3;
    private final String str4;
    private final String str5;
    private final Object obj;

    private ApplyEffectCtrl$FeatureConfiguration$$Lambda$2(ApplyEffectCtrl.FeatureConfiguration featureConfiguration, String str, String str2, String str3, String str4, String str5, Object obj) {
        this.configuration = featureConfiguration;
        this.str = str;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.obj = obj;
    }

    /**
     * Each call creates a new instance, so steps queued from different inputs stay independent.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.FeatureConfiguration featureConfiguration, String str, String str2, String str3, String str4, String str5, Object obj) {
        return new ApplyEffectCtrl$FeatureConfiguration$$Lambda$2(featureConfiguration, str, str2, str3, str4, str5, obj);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Same argument order as the sibling class; only the target method differs, so keep the
        // two in step when changing the parameters.
        ApplyEffectCtrl.FeatureConfiguration.lambda$applyInner$2(this.configuration, this.str, this.str2, this.str3, this.str4, this.str5, this.obj);
    }
}
