/*
 * View, TextView and ImageView extensions, exported to Java as ViewExtensions, that set styling,
 * images and visibility, either animated through applyVisibility or immediately.
 */
@file:JvmName("ViewExtensions")

package app.ui.view

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.core.R
import app.extensions.animateVisibility
import app.extensions.loadImageWithCallbacks
import app.result.Result

/**
 * Unbolding builds a NORMAL-style copy of the current typeface.
 */
fun TextView.setBold(bold: Boolean) =
  if (bold) setTypeface(typeface, Typeface.BOLD) else setTypeface(Typeface.create(typeface, Typeface.NORMAL))

/**
 * Animates only when visibility actually changes, and treats null like false; for example, null on
 * a VISIBLE view with GONE as the target animates to GONE.
 */
private fun View.applyVisibility(visible: Boolean?, hiddenVisibility: Int) {
  val target = if (visible == true) View.VISIBLE else hiddenVisibility
  if (visibility != target) {
    animateVisibility({
      visibility = target
    })
  }
}

fun View.setVisibleOrGone(visible: Boolean?) = applyVisibility(visible, View.GONE)
fun View.setVisibleOrInvisible(visible: Boolean?) = applyVisibility(visible, View.INVISIBLE)

/**
 * A null state leaves visibility unchanged; Progress hides the view but keeps its space, and any
 * other result shows it.
 */
fun View.setHiddenForState(state: Result?) {
  state?.also {
    visibility = if (state is Result.Progress) View.INVISIBLE else View.VISIBLE
  }
}

fun ImageView.loadProductImage(url: String?) = loadImage(
  url,
  ResourcesCompat.getDrawable(this.context.resources, R.drawable.product_image_placeholder_list, this.context.theme)
)

/**
 * Blank urls are passed on as null, together with the default drawable.
 */
fun ImageView.loadImage(url: String?, defaultImageDrawable: Drawable?) = loadImageWithCallbacks(
  context,
  url?.takeUnless(String::isBlank),
  defaultImageDrawable
)

fun ImageView.setImageRes(@DrawableRes res: Int) = setImageResource(res)

/**
 * Resources.ID_NULL means no color, so the current text color is kept.
 */
fun TextView.setTextColorRes(@ColorRes color: Int) {
  if (color != Resources.ID_NULL) {
    setTextColor(ContextCompat.getColor(this.context, color))
  }
}

/**
 * This only adds the flag; passing false does not remove an existing underline.
 */
fun TextView.setUnderlined(underlined: Boolean) {
  if (underlined) paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.setStrikeThrough(strikeThrough: Boolean) {
  if (strikeThrough) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun View.setVisibleOrGoneImmediate(visible: Boolean?) {
  visibility = if (visible == true) View.VISIBLE else View.GONE
}
fun View.setVisibleOrInvisibleImmediate(visible: Boolean?) {
  visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
}

/**
 * This is the inverse of setHiddenForState: the view is shown only during Progress and is GONE
 * otherwise; null changes nothing.
 */
fun View.setVisibleForState(state: Result?) {
  state?.also {
    visibility= if (state is Result.Progress) View.VISIBLE else View.GONE
  }
}
