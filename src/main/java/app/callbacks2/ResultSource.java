package app.callbacks2;

import storefront.ResultValue;

/**
 * Anything that can hand over a ResultValue.
 */
public interface ResultSource {

    ResultValue getResult();
}
