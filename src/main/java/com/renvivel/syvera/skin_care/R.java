package com.renvivel.syvera.skin_care;

/**
 * Empty R class.
 */
public final class R
{
	private R()
	{
		super();
	}
}
