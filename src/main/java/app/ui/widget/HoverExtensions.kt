/*
 * Sets a view's hovered state through a plain top-level function.
 */
package app.ui.widget

import android.view.View

fun setHovered(view: View, isHovered: Boolean) {
  view.isHovered = isHovered
}
