/*
 * Provider that builds a CanScanByFaceRotationUseCase from a GetFaceRotationUseCase through
 * EventListener.INSTANCE. The parameter named sylaRexDao holds that use case.
 */
package app.skincare.di;

import app.raltavel.CanScanByFaceRotationUseCase;
import app.raltavel.GetFaceRotationUseCase;

public abstract class SylaRexRepositoryModule implements m20.a_2 {
    public static CanScanByFaceRotationUseCase provideSylaRexRepository(
            GetFaceRotationUseCase sylaRexDao
    ) {
        return (CanScanByFaceRotationUseCase) k20.b_2.c(EventListener.INSTANCE.provideCanScanByFaceRotationUseCase(sylaRexDao));
    }
}
