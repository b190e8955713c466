/*
 * Builds two composable info screens by driving the composer directly. Each one opens a group,
 * fills a change bitmask i from changed and defaults, and then either skips its body or emits a
 * box node holding a column with SingleActionAppLogo, text and a StandardButton that runs action.
 * singleActionWithLogo shows one title line styled by its own arguments, while
 * singleActionWithTitle takes two TextSpec values for a title and a message line. Both use the
 * same node emission sequence, and the two s() calls are closed by the two R() calls in reverse
 * order. Both register a lambda through composable.y() so the runtime can call the method again.
 */
package app.ui.infoscreens

import app.compose.icons.SingleActionAppLogo

import app.theme.AppColors
import app.theme.TextStyles

import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.e_2

import d4.j_2

import j3.g_2

import k2.c_2

import r2.s1_2

import s3.o0_2

import ui.buttons.StandardButton

/**
 * Holds only the screen functions and keeps no state of its own.
 */
object InfoScreens {

    /**
     * Lays out the logo screen. Each argument takes a 3-bit slot in i starting at bit 1 (modifier
     * bits 1-3, titleResourceId 4-6, up to action at 22-24). Bit k of defaults flags the k-th
     * argument as defaulted, but only modifier, style, textColor, iconTint and showSupport get a
     * fallback value.
     */
    fun singleActionWithLogo(
        modifier: e_2,
        titleResourceId: Int,
        buttonTextResourceId: Int,
        style: o0_2,
        textColor: Long,
        iconTint: Int,
        showSupport: Boolean,
        action: a30.a_2,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        // Opens the restart group under key -648721786, the same key later passed to o_2.Q.
        val composable = composer.q(-648721786)
        // Records for each argument whether it is defaulted, changed or unchanged.
        var i = changed
        // A defaulted modifier sets its slot to 6. Otherwise, only when the caller left bits 1-3
        // of changed at zero, the slot becomes 4 if composable.T(modifier) returns true and 2 if
        // it returns false.
        val modifierDefault = defaults and 1
        if (modifierDefault != 0) {
            i = changed or 6
        } else if ((changed and 14) == 0) {
            i = (if (composable.T(modifier)) 4 else 2) or changed
        }
        // Same pattern for titleResourceId, shifted by 3: 48 is 6 shl 3, and the mask 112 covers
        // bits 4-6.
        if ((defaults and 2) != 0) {
            i = i or 48
        } else if ((changed and 112) == 0) {
            i = i or (if (composable.i(titleResourceId)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            i = i or 384
        } else if ((changed and 896) == 0) {
            i = i or (if (composable.i(buttonTextResourceId)) 256 else 128)
        }
        // style uses bits 10-12, so 3072 is 6 shl 9, and 2048 and 1024 are 4 and 2 shl 9.
        val styleDefault = defaults and 8
        if (styleDefault != 0) {
            i = i or 3072
        } else if ((changed and 7168) == 0) {
            i = i or (if (composable.T(style)) 2048 else 1024)
        }
        val textColorDefault = defaults and 16
        if (textColorDefault != 0) {
            i = i or 24576
        } else if ((changed and 57344) == 0) {
            i = i or (if (composable.j(textColor)) 16384 else 8192)
        }
        // iconTint has no default branch, so a defaulted iconTint stores 65536 (2 shl 15) rather
        // than 6 shl 15, and composable.i is not called for it.
        if ((changed and 458752) == 0) {
            i = i or (if ((defaults and 32) == 0 && composable.i(iconTint)) 131072 else 65536)
        }
        val showSupportDefault = defaults and 64
        if (showSupportDefault != 0) {
            i = i or 1572864
        } else if ((changed and 3670016) == 0) {
            i = i or (if (composable.c(showSupport)) 1048576 else 524288)
        }
        // action is checked through composable.l; 12582912 is 6 shl 21.
        if ((defaults and 128) != 0) {
            i = i or 12582912
        } else if ((changed and 29360128) == 0) {
            i = i or (if (composable.l(action)) 8388608 else 4194304)
        }
        // These locals start from the passed values and are replaced only in the fallback branch
        // below; the restart lambdas capture them, so a re-run receives the resolved values.
        var currentModifier: e_2 = modifier
        var currentStyle: o0_2 = style
        var currentTextColor = textColor
        var currentIconTint = iconTint
        var currentShowSupport = showSupport
        // With changed = 0 and every slot check returning false, the slots sum to
        // 2+16+128+1024+8192+65536+524288+4194304 = 4793490, so the body is skipped when
        // composable.t() also returns true. A defaulted slot such as 6 masks to 2 under 0x16db6db
        // and counts the same.
        if ((i and 0x16db6db) != 4793490 || !composable.t()) {
            // composable.p() and the later composable.S() bracket the fallback resolution.
            composable.p()
            // When bit 0 of changed is set, as in the restart call, and composable.G() returns
            // false, composable.A() is called and the passed values are kept. The iconTint slot is
            // still cleared if that argument was flagged as defaulted.
            if ((changed and 1) != 0 && !composable.G()) {
                composable.A()
                if ((defaults and 32) != 0) {
                    i = i and 0x70000.inv()
                }
            } else {
                // Otherwise each flagged argument gets its fallback: e_2.a_5, TextStyles.headline,
                // s1_2.b.a(), j_2.b.a(), and true for showSupport.
                if (modifierDefault != 0) {
                    currentModifier = e_2.a_5
                }
                if (styleDefault != 0) {
                    currentStyle = TextStyles.headline
                }
                if (textColorDefault != 0) {
                    currentTextColor = s1_2.b.a()
                }
                if ((defaults and 32) != 0) {
                    currentIconTint = j_2.b.a()
                    // 0x70000 is 7 shl 16, so this clears bits 16-18, the iconTint slot; later
                    // flag forwarding then reads that slot as zero.
                    i = i and 0x70000.inv()
                }
                if (showSupportDefault != 0) {
                    currentShowSupport = true
                }
            }
            composable.S()
            // Records a start marker with the key and i only when o_2.H() returns true; each
            // o_2.P() on the exit paths is guarded the same way.
            if (o_2.H()) {
                o_2.Q(-648721786, i, -1, "com.example.base_compose.components.screens.DefaultScreens.Info.SingleActionWithLogo (DefaultScreens.kt:47)")
            }
            // With showSupport false, nothing is laid out. The marker is closed, the restart
            // lambda is still registered, and the method returns before any node is opened.
            // showSupport falls back to true when defaulted.
            if (!currentShowSupport) {
                if (o_2.H()) {
                    o_2.P()
                }
                val earlyScope = composable.y()
                if (earlyScope != null) {
                    earlyScope.a { composer: l_2, _: Int ->
                        InfoScreens.singleActionWithLogo(currentModifier, titleResourceId, buttonTextResourceId, currentStyle, currentTextColor, currentIconTint, currentShowSupport, action, composer, j2_2.a(changed or 1), defaults)
                    }
                }
                return
            }
            // Outer node: currentModifier is passed through w0_2.e and then
            // androidx.compose.foundation.a_2.b with the colour s1_2.b.i(), and alignment.o()
            // feeds the box measure policy.
            val boxModifier = androidx.compose.foundation.a_2.b(w0_2.e(currentModifier, 0f, 1, null), s1_2.b.i(), null, 2, null)
            val alignment = c_2.a
            val boxPolicy = androidx.compose.foundation.layout.e_2.h(alignment.o(), false)
            // The key hash, locals and materialised modifier are read before the node is opened,
            // because the updater calls below write them into it.
            val boxKeyHash = androidx.compose.runtime.j_2.a(composable, 0)
            val boxLocals = composable.F()
            val boxMaterialized = androidx.compose.ui.c_2.f(composable, boxModifier)
            val uiNode = g_2.C
            val boxFactory = uiNode.a()
            // androidx.compose.runtime.j_2.c() is called whenever composable.w() is not an f_2.
            if (composable.w() !is f_2) {
                androidx.compose.runtime.j_2.c()
            }
            composable.s()
            // After composable.s(), a new node is built from the factory when composable.m()
            // returns true; otherwise composable.H() is called for the existing one.
            if (composable.m()) {
                composable.n(boxFactory)
            } else {
                composable.H()
            }
            val boxUpdater = c4_2.a(composable)
            c4_2.c(boxUpdater, boxPolicy, uiNode.e())
            c4_2.c(boxUpdater, boxLocals, uiNode.g())
            val boxSetKeyHash = uiNode.b()
            // The key hash is written only when boxUpdater.m() is true or the value from f()
            // differs, so an unchanged node skips the write.
            if (boxUpdater.m() || boxUpdater.f() != boxKeyHash) {
                boxUpdater.K(boxKeyHash)
                boxUpdater.Q(boxKeyHash, boxSetKeyHash)
            }
            c4_2.c(boxUpdater, boxMaterialized, uiNode.f())
            val boxScope = h_2.a
            val emptyModifier = e_2.a_5
            // The inner column starts from e_2.a_5 rather than currentModifier, so the caller's
            // modifier applies only to the outer box. It is wrapped by w0_2.e,
            // androidx.compose.foundation.g_2.d with state from g_2.a, and j0_2.i with 16f.
            val columnModifier = j0_2.i(androidx.compose.foundation.g_2.d(w0_2.e(emptyModifier, 0f, 1, null), androidx.compose.foundation.g_2.a(0, composable, 0, 1), false, null, false, 14, null), f4.h_2.f(16f))
            // The column policy combines c_2.a.b() with alignment.g(), and the column is emitted
            // with the same sequence as the box.
            val columnPolicy = androidx.compose.foundation.layout.l_2.a(androidx.compose.foundation.layout.c_2.a.b(), alignment.g(), composable, 0x0036)
            val columnKeyHash = androidx.compose.runtime.j_2.a(composable, 0)
            val columnLocals = composable.F()
            val columnMaterialized = androidx.compose.ui.c_2.f(composable, columnModifier)
            val columnFactory = uiNode.a()
            if (composable.w() !is f_2) {
                androidx.compose.runtime.j_2.c()
            }
            composable.s()
            if (composable.m()) {
                composable.n(columnFactory)
            } else {
                composable.H()
            }
            val columnUpdater = c4_2.a(composable)
            c4_2.c(columnUpdater, columnPolicy, uiNode.e())
            c4_2.c(columnUpdater, columnLocals, uiNode.g())
            val columnSetKeyHash = uiNode.b()
            if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
                columnUpdater.K(columnKeyHash)
                columnUpdater.Q(columnKeyHash, columnSetKeyHash)
            }
            c4_2.c(columnUpdater, columnMaterialized, uiNode.f())
            val columnScope = androidx.compose.foundation.layout.o_2.a
            // Children go into the column in order: logo, then title, then button.
            SingleActionAppLogo(composable, 0)
            val titleModifier = j0_2.m(w0_2.g(emptyModifier, 0f, 1, null), 0f, f4.h_2.f(60f), 0f, 0f, 13, null)
            // i shr 3 moves the titleResourceId slot from bits 4-6 to 1-3, and 0x000E keeps just
            // those bits for the string lookup.
            val title = o3.h_2.a(titleResourceId, composable, (i shr 3) and 0x000E)
            // currentIconTint is the value j_2.h turns into the title's alignment, which z2_2.b
            // takes as its tenth argument.
            val titleAlign = j_2.h(currentIconTint)
            val shiftedFlags = i shr 6
            // shiftedFlags and 0x0380 moves the textColor slot from bits 13-15 to 7-9. (i shl 12)
            // and 0x70000000 moves the iconTint slot from bits 16-18 to 28-30. (i shl 9) and
            // 0x0380000 moves the style slot from bits 10-12 to 19-21 in the second word.
            z2_2.b(title, titleModifier, currentTextColor, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, currentStyle, composable, (shiftedFlags and 0x0380) or 48 or ((i shl 12) and 0x70000000), (i shl 9) and 0x0380000, 0x0000FE38)
            val buttonModifier = j0_2.m(w0_2.g(emptyModifier, 0f, 1, null), 0f, f4.h_2.f(45f), 0f, 0f, 13, null)
            val buttonColor = AppColors.colorSuccess
            // shiftedFlags and 0x000E carries the buttonTextResourceId slot from bits 7-9 to 1-3,
            // and (i shr 15) and 0x0380 carries the action slot from bits 22-24 to 7-9. The button
            // gets AppColors.colorSuccess.
            StandardButton(buttonModifier, 0f, o3.h_2.a(buttonTextResourceId, composable, shiftedFlags and 0x000E), 0f, null, 0L, 0L, buttonColor, false, false, 0L, null, action, 0L, false, composable, 817889286, (i shr 15) and 0x0380, 28026)
            // Closes the column first, then the box.
            composable.R()
            composable.R()
            if (o_2.H()) {
                o_2.P()
            }
        } else {
            // On the skip path nothing is emitted, and the current values stay as passed.
            composable.A()
        }
        // Lets the runtime run this screen again with the same arguments.
        val scope = composable.y()
        // The re-call sets bit 0 of changed through j2_2.a, which steers it to the branch that
        // keeps the already resolved values unless composable.G() returns true.
        if (scope != null) {
            scope.a { composer: l_2, _: Int ->
                InfoScreens.singleActionWithLogo(currentModifier, titleResourceId, buttonTextResourceId, currentStyle, currentTextColor, currentIconTint, currentShowSupport, action, composer, j2_2.a(changed or 1), defaults)
            }
        }
    }

    /**
     * Lays out a logo, a title line and a message line. It uses the same 3-bit slot layout over
     * six arguments, and only modifier and showSupport have fallbacks.
     */
    fun singleActionWithTitle(
        modifier: e_2,
        titleSpec: TextSpec,
        messageSpec: TextSpec,
        buttonTextResourceId: Int,
        showSupport: Boolean,
        action: a30.a_2,
        composer: l_2,
        changed: Int,
        defaults: Int,
    ) {
        // Opens the restart group under key -455566049, the key also given to o_2.Q.
        val composable = composer.q(-455566049)
        // Records for each argument whether it is defaulted, changed or unchanged.
        var i = changed
        // Slots: modifier 1-3, titleSpec 4-6, messageSpec 7-9, buttonTextResourceId 10-12,
        // showSupport 13-15, action 16-18. Both TextSpec values are checked through composable.T.
        val modifierDefault = defaults and 1
        if (modifierDefault != 0) {
            i = changed or 6
        } else if ((changed and 14) == 0) {
            i = (if (composable.T(modifier)) 4 else 2) or changed
        }
        if ((defaults and 2) != 0) {
            i = i or 48
        } else if ((changed and 112) == 0) {
            i = i or (if (composable.T(titleSpec)) 32 else 16)
        }
        if ((defaults and 4) != 0) {
            i = i or 384
        } else if ((changed and 896) == 0) {
            i = i or (if (composable.T(messageSpec)) 256 else 128)
        }
        if ((defaults and 8) != 0) {
            i = i or 3072
        } else if ((changed and 7168) == 0) {
            i = i or (if (composable.i(buttonTextResourceId)) 2048 else 1024)
        }
        val showSupportDefault = defaults and 16
        if (showSupportDefault != 0) {
            i = i or 24576
        } else if ((changed and 57344) == 0) {
            i = i or (if (composable.c(showSupport)) 16384 else 8192)
        }
        if ((defaults and 32) != 0) {
            i = i or 196608
        } else if ((changed and 458752) == 0) {
            i = i or (if (composable.l(action)) 131072 else 65536)
        }
        var currentModifier: e_2 = modifier
        var currentShowSupport = showSupport
        // Six slots all at 2 with changed = 0 give 2+16+128+1024+8192+65536 = 74898. There is no
        // p()/S() bracket and no test of bit 0 of changed, so fallbacks apply whenever the body
        // runs.
        if ((i and 374491) != 74898 || !composable.t()) {
            if (modifierDefault != 0) {
                currentModifier = e_2.a_5
            }
            if (showSupportDefault != 0) {
                currentShowSupport = true
            }
            if (o_2.H()) {
                o_2.Q(-455566049, i, -1, "com.example.base_compose.components.screens.DefaultScreens.Info.SingleActionWithTitle (DefaultScreens.kt:97)")
            }
            // As in the logo screen, showSupport false closes the marker, registers the restart
            // lambda and returns without opening any node.
            if (!currentShowSupport) {
                if (o_2.H()) {
                    o_2.P()
                }
                val earlyScope = composable.y()
                if (earlyScope != null) {
                    earlyScope.a { composer: l_2, _: Int ->
                        InfoScreens.singleActionWithTitle(currentModifier, titleSpec, messageSpec, buttonTextResourceId, currentShowSupport, action, composer, j2_2.a(changed or 1), defaults)
                    }
                }
                return
            }
            val boxModifier = androidx.compose.foundation.a_2.b(w0_2.e(currentModifier, 0f, 1, null), s1_2.b.i(), null, 2, null)
            val alignment = c_2.a
            val boxPolicy = androidx.compose.foundation.layout.e_2.h(alignment.o(), false)
            val boxKeyHash = androidx.compose.runtime.j_2.a(composable, 0)
            val boxLocals = composable.F()
            val boxMaterialized = androidx.compose.ui.c_2.f(composable, boxModifier)
            val uiNode = g_2.C
            val boxFactory = uiNode.a()
            if (composable.w() !is f_2) {
                androidx.compose.runtime.j_2.c()
            }
            composable.s()
            if (composable.m()) {
                composable.n(boxFactory)
            } else {
                composable.H()
            }
            val boxUpdater = c4_2.a(composable)
            c4_2.c(boxUpdater, boxPolicy, uiNode.e())
            c4_2.c(boxUpdater, boxLocals, uiNode.g())
            val boxSetKeyHash = uiNode.b()
            if (boxUpdater.m() || boxUpdater.f() != boxKeyHash) {
                boxUpdater.K(boxKeyHash)
                boxUpdater.Q(boxKeyHash, boxSetKeyHash)
            }
            c4_2.c(boxUpdater, boxMaterialized, uiNode.f())
            val boxScope = h_2.a
            val emptyModifier = e_2.a_5
            val columnModifier = j0_2.i(androidx.compose.foundation.g_2.d(w0_2.e(emptyModifier, 0f, 1, null), androidx.compose.foundation.g_2.a(0, composable, 0, 1), false, null, false, 14, null), f4.h_2.f(16f))
            val columnPolicy = androidx.compose.foundation.layout.l_2.a(androidx.compose.foundation.layout.c_2.a.b(), alignment.g(), composable, 0x0036)
            val columnKeyHash = androidx.compose.runtime.j_2.a(composable, 0)
            val columnLocals = composable.F()
            val columnMaterialized = androidx.compose.ui.c_2.f(composable, columnModifier)
            val columnFactory = uiNode.a()
            if (composable.w() !is f_2) {
                androidx.compose.runtime.j_2.c()
            }
            composable.s()
            if (composable.m()) {
                composable.n(columnFactory)
            } else {
                composable.H()
            }
            val columnUpdater = c4_2.a(composable)
            c4_2.c(columnUpdater, columnPolicy, uiNode.e())
            c4_2.c(columnUpdater, columnLocals, uiNode.g())
            val columnSetKeyHash = uiNode.b()
            if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
                columnUpdater.K(columnKeyHash)
                columnUpdater.Q(columnKeyHash, columnSetKeyHash)
            }
            c4_2.c(columnUpdater, columnMaterialized, uiNode.f())
            val columnScope = androidx.compose.foundation.layout.o_2.a
            SingleActionAppLogo(composable, 0)
            // The same 45f offset goes above the title and above the button; the message line gets
            // no offset.
            val spacing = 45f
            val titleModifier = j0_2.m(w0_2.g(emptyModifier, 0f, 1, null), 0f, f4.h_2.f(spacing), 0f, 0f, 13, null)
            val titleAlign = j_2.h(titleSpec.align)
            // Title and message take resource id, colour, alignment and style from their TextSpec,
            // with fixed flags (0 for the lookup, 48 and 0 for the text call), so no slot of i is
            // forwarded.
            z2_2.b(o3.h_2.a(titleSpec.resId, composable, 0), titleModifier, titleSpec.color, 0L, null, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleSpec.style, composable, 48, 0, 0x0000FE38)
            val messageModifier = w0_2.g(emptyModifier, 0f, 1, null)
            val messageAlign = j_2.h(messageSpec.align)
            z2_2.b(o3.h_2.a(messageSpec.resId, composable, 0), messageModifier, messageSpec.color, 0L, null, null, null, 0L, null, messageAlign, 0L, 0, false, 0, 0, null, messageSpec.style, composable, 48, 0, 0x0000FE38)
            val buttonModifier = j0_2.m(w0_2.g(emptyModifier, 0f, 1, null), 0f, f4.h_2.f(spacing), 0f, 0f, 13, null)
            // i shr 9 moves the buttonTextResourceId slot from bits 10-12 to 1-3 and the action
            // slot from bits 16-18 to 7-9. The button colour argument here is 0L.
            val buttonFlags = i shr 9
            StandardButton(buttonModifier, 0f, o3.h_2.a(buttonTextResourceId, composable, buttonFlags and 0x000E), 0f, null, 0L, 0L, 0L, false, false, 0L, null, action, 0L, false, composable, 805306374, buttonFlags and 0x0380, 28154)
            // Closes the column, then the box, in reverse order of opening.
            composable.R()
            composable.R()
            if (o_2.H()) {
                o_2.P()
            }
        } else {
            // Skip path: nothing is emitted.
            composable.A()
        }
        // Lets the runtime run this screen again with the same arguments.
        val scope = composable.y()
        // The re-call passes the captured titleSpec and messageSpec unchanged, with bit 0 of
        // changed set.
        if (scope != null) {
            scope.a { composer: l_2, _: Int ->
                InfoScreens.singleActionWithTitle(currentModifier, titleSpec, messageSpec, buttonTextResourceId, currentShowSupport, action, composer, j2_2.a(changed or 1), defaults)
            }
        }
    }
}
