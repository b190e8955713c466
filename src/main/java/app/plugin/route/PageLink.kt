/*
 * Holds a link's text, MessageType and id as read-only properties.
 */
package app.plugin.route

import com.talsarex.hybrid.plugins.MessageType
import kotlin.random.Random

class PageLink(val text: String, val type: MessageType, val id: String) {
  override fun hashCode() = Random.nextInt()
  override fun equals(other: Any?): Boolean = false
}
