/*
 * Extends Runnable, so it can be queued wherever a Runnable fits.
 */
package net.rentarex

/**
 * The work that waits on a request's answer: [unlock] lets it send again, [run] sends what waits.
 */
interface CompletionAction : Runnable {
    fun unlock()
}
