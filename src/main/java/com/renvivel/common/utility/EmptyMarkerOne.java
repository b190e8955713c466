/*
 * Empty package-private class that declares no members and no behavior.
 */
package com.renvivel.common.utility;

class EmptyMarkerOne {
}
