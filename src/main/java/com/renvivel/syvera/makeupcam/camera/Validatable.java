/*
 * Declares a single no-argument validate() hook for implementing types to provide.
 */
package com.renvivel.syvera.makeupcam.camera;

public interface Validatable
{
	public void validate();
}
