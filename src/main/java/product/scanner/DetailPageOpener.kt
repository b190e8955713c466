/*
 * Opens a detail page by dispatching an OpenDetailPageWithUrl event with the URL.
 */
package product.scanner

import app.event.dispatch.EventDispatcher
import com.talsarex.hybrid.event.NativeToWebEvent

class DetailPageOpener(
    private val dispatcher: EventDispatcher
) {
    fun openDetailPage(url: String) {
        dispatcher.dispatch(NativeToWebEvent.OpenDetailPageWithUrl(url))
    }
}
