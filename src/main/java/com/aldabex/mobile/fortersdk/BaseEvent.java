/*
 * Declares an abstract base type with no members of its own.
 */
package com.aldabex.mobile.fortersdk;

public abstract class BaseEvent
{
}
