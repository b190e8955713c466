package app.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Just a pair to wrap up the two scopes to one.
 */
class ScopePair(val uiScope: CoroutineScope, val ioScope: CoroutineScope)
