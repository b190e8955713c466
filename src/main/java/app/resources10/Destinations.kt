/*
 * Creates navigation actions: each companion factory returns a data class implementing
 * NavDirections that pairs an action id from ViewIds with a Bundle of string arguments. The Bundle
 * is rebuilt from the constructor values on every read of arguments, so each read yields the same
 * keys and values.
 */
package app.resources10

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The class declares no members of its own; the companion factories return the NavDirections
 * interface type rather than the concrete classes.
 */
abstract class Destinations {

    companion object {

        /**
         * Navigate to the InboxActivity.
         */
        fun toInboxActivity(messageId: String?): NavDirections = ToInboxActivity(messageId)

        /**
         * Navigate to the LanneZaActivity.
         */
        fun toLanneZaActivity(messageId: String?): NavDirections = ToLanneZaActivity(messageId)

        /**
         * Navigate to the payment view.
         */
        fun toPayment(initMode: String?): NavDirections = ToPayment(initMode)

        /**
         * Navigate to the SeldaRo view.
         */
        fun toSeldaRo(variantId: String?, persistedRestorationData: String?): NavDirections =
            ToSeldaRo(variantId, persistedRestorationData)

        /**
         * Navigate to the SylaRexActivity.
         */
        fun toSylaRexActivity(startView: String?): NavDirections = ToSylaRexActivity(startView)
    }

    /**
     * Both values may be null; a null is still written under its key, so the receiver sees the key
     * present with a null value.
     */
    data class ToSeldaRo(val variantId: String?, val persistedRestorationData: String?) :
        NavDirections {

        override val actionId: Int = ViewIds.toSeldaRo

        /**
         * This is a getter rather than a stored Bundle, so each access returns a new Bundle and
         * changing one does not affect the next.
         */
        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("variantId", variantId)
                    putString("persistedRestorationData", persistedRestorationData)
                }
            }
    }

    data class ToInboxActivity(val messageId: String?) : NavDirections {
        override val actionId: Int = ViewIds.toInboxActivity

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("messageId", messageId)
                }
            }
    }

    data class ToLanneZaActivity(val messageId: String?) : NavDirections {
        override val actionId: Int = ViewIds.toLanneZaActivity

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("messageId", messageId)
                }
            }
    }

    data class ToPayment(val initMode: String?) : NavDirections {
        override val actionId: Int = ViewIds.toPayment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    // The key is init_mode while the property is initMode, so a reader must look
                    // up "init_mode".
                    putString("init_mode", initMode)
                }
            }
    }

    data class ToSylaRexActivity(val startView: String?) : NavDirections {
        override val actionId: Int = ViewIds.toSylaRexActivity

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("startView", startView)
                }
            }
    }
}
