/*
 * Draws one list entry: invoke reads the String at index from items and opens a column node. For
 * any name other than "Example Guest", the column holds a row with two boxes, one showing
 * NetworkLabel and one showing NetworkActions with the shared viewModel. For the guest name, the
 * column holds only NetworkLabel. Every node is opened through the same sequence of lComposer and
 * c4_2 calls and closed with lComposer.R() in reverse order of opening. Each branch sits in its
 * own lComposer.e group, which is closed by lComposer.P().
 */
package com.talsarex.main.ui.settings.debug

import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.u0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.e_2
import j3.g_2

/**
 * Content of one list item: a column with the network name, followed by
 * actions for every network except the guest network.
 */
class LazyItemContentLambda(
    private val items: List<Any>,
    private val viewModel: InStoreDetectionDevViewModel
) : Function4<k1.c_2, Int, l_2, Int, Unit> {
    override fun invoke(lazyItem: k1.c_2, index: Int, lComposer: l_2, changed: Int) {
        // dirty starts from changed. When bits 6 of changed are clear, 4 or 2 is added depending
        // on lComposer.T(lazyItem); when bits 0x30 are clear, 32 or 16 is added depending on
        // lComposer.i(index).
        var dirty = if ((changed and 6) == 0) {
            changed or if (lComposer.T(lazyItem)) 4 else 2
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (lComposer.i(index)) 32 else 16
        }
        // Skips only when dirty masked with 0x93 equals 146 and lComposer.t() is true. For
        // example, changed = 128 with T and i both false gives dirty = 128 or 2 or 16 = 146, which
        // can skip. changed = 0 gives dirty = 18, so the body runs.
        if ((dirty and 0x93) == 146 && lComposer.t()) {
            lComposer.A()
        } else {
            if (o_2.H()) {
                o_2.Q(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // Throws if index is outside items or the element is not a String, so items must hold
            // only Strings.
            val networkName = items[index] as String
            val itemChanged = dirty and 0xE
            val alignment = k2.c_2.a
            val startAlignment = alignment.k()
            val modifier = e_2.a_5
            val arrangement = androidx.compose.foundation.layout.c_2.a

            // Outer column node
            val columnPolicy = androidx.compose.foundation.layout.l_2.a(arrangement.g(), startAlignment, lComposer, 48)
            // Every node below repeats this order. First the key hash, the F() locals and the
            // materialized modifier are read. Then s() starts the node, which is created with
            // n(factory) when lComposer.m() is true and taken through H() otherwise. Finally,
            // policy, locals, key hash and modifier are written through the updater.
            val columnKeyHash = j_2.a(lComposer, 0)
            val columnLocals = lComposer.F()
            val columnModifier = androidx.compose.ui.c_2.f(lComposer, modifier)
            val uiNode = g_2.C
            val columnFactory = uiNode.a()
            // j_2.c() runs only when lComposer.w() is not an f_2; the same check comes before each
            // of the four nodes.
            if (lComposer.w() !is f_2) {
                j_2.c()
            }
            lComposer.s()
            if (lComposer.m()) {
                lComposer.n(columnFactory)
            } else {
                lComposer.H()
            }
            val columnUpdater = c4_2.a(lComposer)
            c4_2.c(columnUpdater, columnPolicy, uiNode.e())
            c4_2.c(columnUpdater, columnLocals, uiNode.g())
            val columnSetKeyHash = uiNode.b()
            // The key hash is written only when columnUpdater.m() is true or f() returns a value
            // other than columnKeyHash, so an equal hash is not set again.
            if (columnUpdater.m() || columnUpdater.f() != columnKeyHash) {
                columnUpdater.K(columnKeyHash)
                columnUpdater.Q(columnKeyHash, columnSetKeyHash)
            }
            c4_2.c(columnUpdater, columnModifier, uiNode.f())
            val columnScope = androidx.compose.foundation.layout.o_2.a

            // The guest network shows only its label
            if (networkName != "Example Guest") {
                // Each branch opens its own lComposer.e group with a distinct key (-1240450372
                // here, -1240449976 for the guest) and closes it with P() before the column's
                // final R().
                lComposer.e(-1240450372)

                // Row node
                val rowModifier = w0_2.w(modifier, null, false, 3, null)
                val rowPolicy = s0_2.b(arrangement.f(), alignment.l(), lComposer, 0)
                val rowKeyHash = j_2.a(lComposer, 0)
                val rowLocals = lComposer.F()
                val rowMaterialized = androidx.compose.ui.c_2.f(lComposer, rowModifier)
                val rowFactory = uiNode.a()
                if (lComposer.w() !is f_2) {
                    j_2.c()
                }
                lComposer.s()
                if (lComposer.m()) {
                    lComposer.n(rowFactory)
                } else {
                    lComposer.H()
                }
                val rowUpdater = c4_2.a(lComposer)
                c4_2.c(rowUpdater, rowPolicy, uiNode.e())
                c4_2.c(rowUpdater, rowLocals, uiNode.g())
                val rowSetKeyHash = uiNode.b()
                if (rowUpdater.m() || rowUpdater.f() != rowKeyHash) {
                    rowUpdater.K(rowKeyHash)
                    rowUpdater.Q(rowKeyHash, rowSetKeyHash)
                }
                c4_2.c(rowUpdater, rowMaterialized, uiNode.f())
                val rowScope = v0_2.a

                // Label box, weight 3
                val labelBoxModifier = u0_2.c(rowScope, modifier, 3.0f, false, 2, null)
                val labelBoxPolicy = androidx.compose.foundation.layout.e_2.h(alignment.o(), false)
                val labelBoxKeyHash = j_2.a(lComposer, 0)
                val labelBoxLocals = lComposer.F()
                val labelBoxMaterialized = androidx.compose.ui.c_2.f(lComposer, labelBoxModifier)
                val labelBoxFactory = uiNode.a()
                if (lComposer.w() !is f_2) {
                    j_2.c()
                }
                lComposer.s()
                if (lComposer.m()) {
                    lComposer.n(labelBoxFactory)
                } else {
                    lComposer.H()
                }
                val labelBoxUpdater = c4_2.a(lComposer)
                c4_2.c(labelBoxUpdater, labelBoxPolicy, uiNode.e())
                c4_2.c(labelBoxUpdater, labelBoxLocals, uiNode.g())
                val labelBoxSetKeyHash = uiNode.b()
                if (labelBoxUpdater.m() || labelBoxUpdater.f() != labelBoxKeyHash) {
                    labelBoxUpdater.K(labelBoxKeyHash)
                    labelBoxUpdater.Q(labelBoxKeyHash, labelBoxSetKeyHash)
                }
                c4_2.c(labelBoxUpdater, labelBoxMaterialized, uiNode.f())
                val boxScope = h_2.a
                val labelSize = f4.h_2.f(50)
                val nameChanged = (itemChanged shr 3) and 0xE
                // The same size and the same flag expression, or-ed with 0x180, are used in the
                // guest branch, so both branches call NetworkLabel with equal arguments.
                NetworkLabel(networkName, null, labelSize, 0L, lComposer, nameChanged or 0x180, 10)
                // Closes the label box before the actions box opens, so the two boxes end up side
                // by side inside the row and not nested.
                lComposer.R()

                // Actions box, weight 1
                val actionsBoxModifier = u0_2.c(rowScope, modifier, 1.0f, false, 2, null)
                val actionsBoxPolicy = androidx.compose.foundation.layout.e_2.h(alignment.o(), false)
                val actionsBoxKeyHash = j_2.a(lComposer, 0)
                val actionsBoxLocals = lComposer.F()
                val actionsBoxMaterialized = androidx.compose.ui.c_2.f(lComposer, actionsBoxModifier)
                val actionsBoxFactory = uiNode.a()
                if (lComposer.w() !is f_2) {
                    j_2.c()
                }
                lComposer.s()
                if (lComposer.m()) {
                    lComposer.n(actionsBoxFactory)
                } else {
                    lComposer.H()
                }
                val actionsBoxUpdater = c4_2.a(lComposer)
                c4_2.c(actionsBoxUpdater, actionsBoxPolicy, uiNode.e())
                c4_2.c(actionsBoxUpdater, actionsBoxLocals, uiNode.g())
                val actionsBoxSetKeyHash = uiNode.b()
                if (actionsBoxUpdater.m() || actionsBoxUpdater.f() != actionsBoxKeyHash) {
                    actionsBoxUpdater.K(actionsBoxKeyHash)
                    actionsBoxUpdater.Q(actionsBoxKeyHash, actionsBoxSetKeyHash)
                }
                c4_2.c(actionsBoxUpdater, actionsBoxMaterialized, uiNode.f())
                // Every non-guest item passes the one viewModel held by this class, together with
                // its own name.
                NetworkActions(networkName, viewModel, lComposer, nameChanged or 0x40)
                // These three closes run in order: R() ends the actions box, R() ends the row, and
                // P() ends this branch's e group. The column stays open until the R() after both
                // branches.
                lComposer.R()
                lComposer.R()
                lComposer.P()
            } else {
                lComposer.e(-1240449976)
                NetworkLabel(networkName, null, f4.h_2.f(50), 0L, lComposer, ((itemChanged shr 3) and 0xE) or 0x180, 10)
                lComposer.P()
            }
            // Closes the column opened before the guest check; both branches reach this call.
            lComposer.R()
            if (o_2.H()) {
                o_2.P()
            }
        }
    }
}
