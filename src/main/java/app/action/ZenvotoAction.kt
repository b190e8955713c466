/*
 * Sealed root for action types, whose subclasses must share this package and module.
 */
package app.action

sealed class ZenvotoAction
