/*
 * Declares an empty abstract base type with no members.
 */
package com.aldabex.mobile.fortersdk;

public abstract class NetworkBase {}
