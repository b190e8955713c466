package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager.skincare3;

import com.google.gson.reflect.TypeToken;

// Make a fake type to avoid java type erasure.
final class SkincareFeaturesTypeToken extends TypeToken<SkincareFeaturesResponse> {

    /**
     * Needs to stay a concrete subclass so the type argument is kept at runtime.
     */
    public SkincareFeaturesTypeToken() {
    }
}
