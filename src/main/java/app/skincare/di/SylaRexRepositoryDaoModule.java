package app.skincare.di;

import app.sylarex.SylaRexDao;
import com.talsarex.skin_care.data.database.SylaRexDatabase;

public abstract class SylaRexRepositoryDaoModule implements m20.a_2 {
    /**
     * Gets the DAO from an already built database through SylaRexProvider.
     */
    public static SylaRexDao provideSylaRexRepositoryDao(SylaRexDatabase sylaRexDatabase) {
        return (SylaRexDao) k20.b_2.c(SylaRexProvider.INSTANCE.provideDao(sylaRexDatabase));
    }
}
