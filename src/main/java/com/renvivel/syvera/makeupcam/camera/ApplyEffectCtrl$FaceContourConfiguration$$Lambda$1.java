/*
 * Defers a face-contour prepare step as a Runnable. lambdaFactory$ captures a configuration, a
 * builder, an index and a FaceContourPayload, and run hands all four to the static
 * FaceContourConfiguration.applyFaceContourPrepare in that order.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$FaceContourConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl.FaceContourConfiguration configuration;
    private final ApplyEffectCtrl.ConfigurationBuilder builder;
    private final int index;
    private final FaceContourPayload payload;

    private ApplyEffectCtrl$FaceContourConfiguration$$Lambda$1(ApplyEffectCtrl.FaceContourConfiguration faceContourConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i, FaceContourPayload faceContourPayload) {
        this.configuration = faceContourConfiguration;
        this.builder = configurationBuilder;
        this.index = i;
        this.payload = faceContourPayload;
    }

    /**
     * Returns a fresh instance per call, so two queued steps with different indexes or payloads
     * never share state through this object.
     */
    public static Runnable lambdaFactory$(ApplyEffectCtrl.FaceContourConfiguration faceContourConfiguration, ApplyEffectCtrl.ConfigurationBuilder configurationBuilder, int i, FaceContourPayload faceContourPayload) {
        return new ApplyEffectCtrl$FaceContourConfiguration$$Lambda$1(faceContourConfiguration, configurationBuilder, i, faceContourPayload);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The captured payload is passed as the fourth argument; nothing here checks it for null
        // first.
        ApplyEffectCtrl.FaceContourConfiguration.applyFaceContourPrepare(this.configuration, this.builder, this.index, this.payload);
    }
}
