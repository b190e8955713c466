/*
 * The singleton scope makes every injection site share one answer, which is kept in memory only
 * and is lost when the process ends.
 */
package instore

import javax.inject.Inject
import javax.inject.Singleton

/** The user's answer to "are you in store?" for this run of the app; null until answered. */
@Singleton
class InStoreQuestionCache @Inject constructor() {
    private var answer: Boolean? = null

    fun get(): Boolean? = answer

    fun put(inStore: Boolean) {
        answer = inStore
    }
}
