/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.aldabex.mobile.fortersdk;

public abstract class SdkPlaceholder {
}
