/*
 * Supplies the current CustomStorefrontConfig through its single get method.
 */
package storefront;

import com.talsarex.base.debug.CustomStorefrontConfig;

public interface StorefrontConfigProvider {
    CustomStorefrontConfig get();
}
