/*
 * Wraps a call to disableOccluders on one ApplyEffectCtrl in a Runnable, so that call can be
 * queued and run later.
 */
package com.renvivel.syvera.makeupcam.camera;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$Real3DEyewearConfiguration$$Lambda$1 implements Runnable {
    private final ApplyEffectCtrl ctrl;

    private ApplyEffectCtrl$Real3DEyewearConfiguration$$Lambda$1(ApplyEffectCtrl applyEffectCtrl) {
        this.ctrl = applyEffectCtrl;
    }

    public static Runnable lambdaFactory$(ApplyEffectCtrl applyEffectCtrl) {
        return new ApplyEffectCtrl$Real3DEyewearConfiguration$$Lambda$1(applyEffectCtrl);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.ctrl.disableOccluders();
    }
}
