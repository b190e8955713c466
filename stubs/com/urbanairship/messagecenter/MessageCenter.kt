// Stand-in for Airship's MessageCenter (urbanairship-message-center, not on Maven Central): called members only.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {

    fun interface OnShowMessageCenterListener {
        fun onShowMessageCenter(messageId: String?): Boolean
    }

    private var onShowMessageCenterListener: OnShowMessageCenterListener? = null

    /** The device's message-centre inbox. */
    val inbox = Inbox()

    /** The message-centre user; created with the channel. */
    val user = User()

    /**
     * With no listener set, a show request only returns false here, while Airship opens its own
     * message-centre screen.
     */
    fun setOnShowMessageCenterListener(listener: OnShowMessageCenterListener?) {
        onShowMessageCenterListener = listener
    }

    /** Asks the app to show a message; false when no listener took it. */
    fun showMessageCenter(messageId: String?): Boolean =
        onShowMessageCenterListener?.onShowMessageCenter(messageId) ?: false

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
