/*
 * Provider with no inputs that returns the SylaRexUseCase made by EventListener.INSTANCE, passed
 * through k20.b_2.c.
 */
package app.skincare.di;

import app.raltavel.SylaRexUseCase;

public abstract class SylaRexUseCaseModule implements m20.a_2 {
    public static SylaRexUseCase provideSylaRexUseCase() {
        return (SylaRexUseCase) k20.b_2.c(EventListener.INSTANCE.provideSylaRexUseCase());
    }
}
