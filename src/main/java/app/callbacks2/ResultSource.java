/*
 * Hilt entry point on the singleton component that exposes a ResultValue through getResult.
 */
package app.callbacks2;

import storefront.ResultValue;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface ResultSource {

    ResultValue getResult();
}
