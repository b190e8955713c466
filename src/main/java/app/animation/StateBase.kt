/*
 * A sealed state with two values, Idle or Running, so when expressions over it can be exhaustive.
 */
package app.animation

sealed class StateBase {
    object Idle : StateBase()
    object Running : StateBase()
}
