/*
 * Empty abstract base class; subclasses gain no members from it.
 */
package com.aldabex.mobile.fortersdk;

public abstract class ResponseBase {
}
