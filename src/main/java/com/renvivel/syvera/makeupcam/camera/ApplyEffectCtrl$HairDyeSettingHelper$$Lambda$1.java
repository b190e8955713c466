/*
 * Exposes HairDyeSettingHelper.colorCodeOf as a Guava Function, so it can be passed to code that
 * maps MakeupColor values to color codes.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;
import com.google.common.base.Function;

/* compiled from: lambda */
final /* synthetic */ class ApplyEffectCtrl$HairDyeSettingHelper$$Lambda$1 implements Function {
    /**
     * One shared instance is enough, since the function captures nothing and has no state.
     */
    private static final ApplyEffectCtrl$HairDyeSettingHelper$$Lambda$1 instance = new ApplyEffectCtrl$HairDyeSettingHelper$$Lambda$1();

    private ApplyEffectCtrl$HairDyeSettingHelper$$Lambda$1() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // The cast means any input that is not a MakeupColor fails with ClassCastException before
        // colorCodeOf runs.
        return ApplyEffectCtrl.HairDyeSettingHelper.colorCodeOf((YMKPrimitiveData.MakeupColor) obj);
    }
}
