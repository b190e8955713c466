/*
 * Builds the MCSDK_Haircare_Livecam event, version 1, with operation set to "capture".
 */
package com.renvivel.syvera.ymk.clflurry;

public class MCSDKHaircareLivecam extends BaseEvent {
    public MCSDKHaircareLivecam() {
        super("MCSDK_Haircare_Livecam", "1");
        mParams = newBasicParams("capture");
    }
}
