package app.util

import app.plugin.route.PageLink

class ConsumeOnceHolder @javax.inject.Inject constructor() {
    /**
     * Starts empty, so any link with a non-empty id is consumed on the first call.
     */
    private var lastId: String = ""

    // Passes the link on only when its id differs from the last consumed one.
    fun consumeOnce(pageRoute: PageLink?, onConsume: (PageLink) -> Unit) =
        pageRoute
            ?.takeIf { it.id != lastId }
            ?.let {
                lastId = it.id
                onConsume(it)
            }
}
