/*
 * Two public predicates each complete the given SettableFuture with a different worker Result and
 * return whether that call set it; a future completes only once, so only the first call on a given
 * future returns true.
 */
package app.constraints

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import logging.WorkLogger

val tag: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

fun matchesFirstConstraint(state: SettableFuture<ListenableWorker.Result>): Boolean {
    return isConstraintOneSatisfied(state)
}

fun matchesSecondConstraint(state: SettableFuture<ListenableWorker.Result>): Boolean {
    return isConstraintTwoSatisfied(state)
}

private fun isConstraintOneSatisfied(state: SettableFuture<ListenableWorker.Result>): Boolean {
    return state.set(ListenableWorker.Result.a())
}

private fun isConstraintTwoSatisfied(state: SettableFuture<ListenableWorker.Result>): Boolean {
    return state.set(ListenableWorker.Result.b())
}
