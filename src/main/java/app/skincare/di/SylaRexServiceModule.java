/*
 * Provider with no inputs that returns the SylaRexService made by EventListener.INSTANCE, passed
 * through k20.b_2.c.
 */
package app.skincare.di;

import app.raltavel.SylaRexService;

public abstract class SylaRexServiceModule implements m20.a_2 {
    public static SylaRexService provideSylaRexService() {
        return (SylaRexService) k20.b_2.c(EventListener.INSTANCE.provideSylaRexService());
    }

}
