/*
 * Translates scanner screen, click and dialog values into tracking objects. Screens become
 * PageTrack views, clicks become InteractionTrack events on the Store content, and dialogs become
 * LayerTrack views on the Start page. Each when has no else branch and is used as a value, so a
 * new constant of its input type needs its own branch before the code compiles.
 */
package app.tracking

import app.lifecycle.PageEvent
import app.lifecycle.PageView

object TrackingFactory {
    /**
     * Each screen uses the same id for page and content. For example, NO_NETWORK yields page_id
     * and content_id "Homepage.Scanner.ErrorNoNetwork".
     */
    fun trackingScreenEvent(trackingScreen: TrackingScreen): PageView {
        return when (trackingScreen) {
            TrackingScreen.INTRO -> PageTrack(
                relativePageId = "Intro",
                relativeContentId = "Intro",
            )

            TrackingScreen.STORE_QUESTION -> PageTrack(
                relativePageId = "Store",
                relativeContentId = "Store",
            )

            TrackingScreen.CAMERA_CONSENT -> PageTrack(
                relativePageId = "CameraConsent",
                relativeContentId = "CameraConsent",
            )

            TrackingScreen.NO_NETWORK -> PageTrack(
                relativePageId = "ErrorNoNetwork",
                relativeContentId = "ErrorNoNetwork",
            )
        }
    }

    /**
     * Yes and no differ in element, object, position and component name. For example, IN_STORE_NO
     * gives position P1 and object "link.scanner.store.no", while yes sits at P0.
     */
    fun trackingClickEvent(trackingClick: TrackingClick): PageEvent {
        return when (trackingClick) {
            TrackingClick.IN_STORE_YES -> InteractionTrack(
                relativeContentId = "Store",
                element = "yes",
                obj = "link.scanner.store.yes",
                position = "P0",
                type = "tap",
                component = "Yes Store",
            )

            TrackingClick.IN_STORE_NO -> InteractionTrack(
                relativeContentId = "Store",
                element = "no",
                obj = "link.scanner.store.no",
                position = "P1",
                type = "tap",
                component = "No Store",
            )
        }
    }

    /**
     * userMessage becomes error_message, and the two dialogs differ only in layer name. For
     * example, PRODUCT_NOT_FOUND with message m gives layer_name "Scanner Error NoProductFound"
     * and error_message m.
     */
    fun trackingDialogEvent(trackingDialog: TrackingDialog, userMessage: String = ""): PageView {
        return when (trackingDialog) {
            TrackingDialog.EAN_INPUT ->
                LayerTrack(
                    relativePageId = "Start",
                    relativeContentId = "Start",
                    name = "Scanner Enter SKU",
                    message = userMessage
                )

            TrackingDialog.PRODUCT_NOT_FOUND ->
                LayerTrack(
                    relativePageId = "Start",
                    relativeContentId = "Start",
                    name = "Scanner Error NoProductFound",
                    message = userMessage
                )
        }
    }
}
