/*
 * Declares an empty public class in the debug package, with no members.
 */
package com.renvivel.common.debug;

public class DebugConstants
{
}
