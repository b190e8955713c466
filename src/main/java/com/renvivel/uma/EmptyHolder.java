/*
 * Declares no fields or methods, so it carries neither state nor behavior.
 */
package com.renvivel.uma;

class EmptyHolder {
}
