/*
 * Provides the tenant selection view model class name, passing TenantSelectionViewModelName's
 * constant through b_2.c.
 */
package app.setup;

import k20.b_2;
import m20.a_2;

public abstract class TenantSelectionViewModelClassProvider implements a_2 {

    public static String provideViewModelClassName() {
        return b_2.c(TenantSelectionViewModelName.getViewModelClassName());
    }
}
