/*
 * A snapshot of one push open, sent to the tracker as a PageEvent. Its url is filled in at
 * dispatch.
 */
package ixvinor

import app.lifecycle.PageEvent

data class PushOpenEvent(
    val type: String?,
    val id: String?,
    val trigger: String? = null,
    val pushReceivedTimestamp: Long? = null,
    val url: String? = null,
    val isZenvotoPush: Boolean = false,
    val zenvotoMessageClickUrl: String? = null
) : PageEvent
