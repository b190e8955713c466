/*
 * Holds one text line's resource id, style, alignment and colour, with value equality over all
 * four fields; InfoScreens.singleActionWithTitle reads every field.
 */
package app.ui.infoscreens

import d4.j_2

import r2.s1_2

import s3.o0_2

/**
 * Text resource and appearance of one text line on an info screen.
 */
class TextSpec(
    val resId: Int,
    val style: o0_2,
    val align: Int,
    val color: Long = s1_2.b.a(),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextSpec) {
            return false
        }
        if (resId != other.resId) {
            return false
        }
        if (style != other.style) {
            return false
        }
        // align and color are compared through j_2.k and s1_2.p rather than ==.
        if (!j_2.k(align, other.align)) {
            return false
        }
        if (!s1_2.p(color, other.color)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the four field hashes with multiplier 31, in declaration order.
        return ((resId.hashCode() * 31 + style.hashCode()) * 31 + j_2.l(align)) * 31 + s1_2.v(color)
    }

    override fun toString(): String {
        return "TextSpec(resId=" + resId + ", style=" + style + ", align=" + j_2.m(align) + ", color=" + s1_2.w(color) + ")"
    }
}
