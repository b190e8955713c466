/*
 * Takes a Request and returns a Request; implementations decide how.
 */
package com.aldabex.mobile.fortersdk;

public interface Processor
{
    Request process(Request request);
}
