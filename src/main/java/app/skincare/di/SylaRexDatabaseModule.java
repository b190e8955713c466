/*
 * Provider that turns a SylaRexDatabaseHolder, the type SylaRexDaoModule returns, into a
 * SylaRexDatabase through SylaRexProvider and k20.b_2.c.
 */
package app.skincare.di;

import app.sylarex.SylaRexDatabaseHolder;
import com.talsarex.skin_care.data.database.SylaRexDatabase;

public abstract class SylaRexDatabaseModule implements m20.a_2 {
    public static SylaRexDatabase provideSylaRexDatabase(SylaRexDatabaseHolder containerSylaRexDatabase) {
        return (SylaRexDatabase) k20.b_2.c(SylaRexProvider.INSTANCE.provideDatabase(containerSylaRexDatabase));
    }
}
