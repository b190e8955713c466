/*
 * Provider that asks SylaRexProvider for a SylaRexDatabaseHolder built from a Context, passes it
 * through k20.b_2.c and casts it back.
 */
package app.skincare.di;

import android.content.Context;

import app.sylarex.SylaRexDatabaseHolder;

public abstract class SylaRexDaoModule implements m20.a_2 {
    public static SylaRexDatabaseHolder provideSylaRexDao(Context context) {
        return (SylaRexDatabaseHolder) k20.b_2.c(SylaRexProvider.INSTANCE.provideDatabaseHolder(context));
    }
}
