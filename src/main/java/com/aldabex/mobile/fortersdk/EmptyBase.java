/*
 * An abstract class with no members; it cannot be instantiated directly.
 */
package com.aldabex.mobile.fortersdk;

public abstract class EmptyBase {

}
