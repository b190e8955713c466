/*
 * Lays out the pieces a licenses screen passes into its layout calls: a title text, an icon, a
 * padded node, and the element drawn inside that node. Each lambda is built once by c_2.c with a
 * fixed key and kept in a field, so the screen gets the same instance on every call. Each body
 * first tests its int argument with a bit mask and it.t(). If that test passes it calls it.A() and
 * draws nothing; otherwise it draws between o_2.Q and o_2.P calls, both guarded by o_2.H().
 */
package app.oss

import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.w0_2
import androidx.compose.material.c1_2
import androidx.compose.material.j2_2
import androidx.compose.material.k1_2
import androidx.compose.material.z2_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.e_2
import f2.c_2
import app.resources7.FontIds
import j3.g_2
import mz.d_2
import mz.f_2
import app.resources10.StringIds
import app.theme.AppColors

object OssComposableSingletons {
    val `lambda-1`: Function2<l_2, Int, Unit> = c_2.c(1536978950, false) { it: l_2, i: Int ->
        if ((i and 11) == 2 && it.t()) {
            // Reached only when (i and 11) == 2 and it.t() is true; 11 is 0b1011, so i = 2 gives 2
            // and can land here, while i = 3 gives 3 and always draws.
            it.A()
        } else {
            // The same o_2.H() test guards o_2.Q here and o_2.P at the end, so each Q has a
            // matching P; a return between them would leave the pair unmatched.
            if (o_2.H()) {
                o_2.Q(
                    1536978950,
                    i,
                    -1,
                    "com.example.main.ui.oss.ComposableSingletons\$OssLicensesActivityKt.lambda-1.<anonymous> (OssLicensesActivity.kt:53)"
                )
            }
            // Wraps one bold font resource from FontIds into the holder that goes in as the
            // seventh argument of z2_2.b below.
            val fontFamilyHolder = x3.l_2.a(
                x3.p_2.b(
                    FontIds.avenir_next_bold, null, 0, 0,
                    14, null
                )
            )
            // The text is StringIds.settings_oss_licenses, resolved by o3.h_2.a with this lambda's
            // it.
            z2_2.b(
                o3.h_2.a(StringIds.settings_oss_licenses, it, 0),
                null,
                0L,
                0L,
                null,
                null,
                fontFamilyHolder,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                it,
                0,
                0,
                131006
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    }

    val `lambda-2`: Function2<l_2, Int, Unit> = c_2.c(-1536790236, false) { it: l_2, i: Int ->
        if ((i and 11) == 2 && it.t()) {
            it.A()
        } else {
            if (o_2.H()) {
                o_2.Q(
                    -1536790236,
                    i,
                    -1,
                    "com.example.main.ui.oss.ComposableSingletons\$OssLicensesActivityKt.lambda-2.<anonymous> (OssLicensesActivity.kt:62)"
                )
            }
            // AppColors.Instance.colorSurface goes in as the color argument; ossLicensesScreen
            // passes lambda-2 to b1_2.a together with the lambda that invokes onBackClicked.
            c1_2.b(
                w1.b_2.a(v1.a_2.a_3.a),
                "Navigation icon",
                null,
                AppColors.Instance.colorSurface,
                it,
                48,
                4
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    }

    val `lambda-3`: Function2<l_2, Int, Unit> = c_2.c(640462887, false) { it: l_2, i: Int ->
        if ((i and 11) == 2 && it.t()) {
            it.A()
        } else {
            if (o_2.H()) {
                o_2.Q(
                    640462887,
                    i,
                    -1,
                    "com.example.main.ui.oss.ComposableSingletons\$OssLicensesActivityKt.lambda-3.<anonymous> (OssLicensesActivity.kt:77)"
                )
            }
            // Only the third colour argument of colorDefaults.b is set, to
            // AppColors.Instance.colorPrimary; the other three stay 0L.
            val colorDefaults = f_2.a
            // lambda-3 is never drawn on its own here, only as the content of j2_2.a inside
            // lambda-4.
            d_2.c(
                w0_2.e(e_2.a_5, 0.0f, 1, null),
                null,
                null,
                null,
                false,
                false,
                false,
                colorDefaults.b(
                    0L,
                    0L,
                    AppColors.Instance.colorPrimary,
                    0L,
                    it,
                    f_2.h shl 12,
                    11
                ),
                null,
                null,
                null,
                null,
                it,
                6,
                0,
                3966
            )
            if (o_2.H()) {
                o_2.P()
            }
        }
    }

    val `lambda-4`: Function3<l0_2, l_2, Int, Unit> =
        c_2.c(1476429225, false) { innerPadding: l0_2, it: l_2, i: Int ->
            var i = i
            // Mask 14 covers bits 1–3. If all are clear, i gains 4 when it.T(innerPadding) is true
            // and 2 otherwise; for example, i = 16 with T false becomes 18.
            if ((i and 14) == 0) {
                i = i or if (it.T(innerPadding)) 4 else 2
            }
            // 91 is 0b1011011. i = 18 gives 18 and may bypass the body, while i = 20 (T true)
            // gives 16 and always draws.
            if ((i and 91) == 18 && it.t()) {
                it.A()
            } else {
                if (o_2.H()) {
                    o_2.Q(
                        1476429225,
                        i,
                        -1,
                        "com.example.main.ui.oss.ComposableSingletons\$OssLicensesActivityKt.lambda-4.<anonymous> (OssLicensesActivity.kt:72)"
                    )
                }
                // Emits a box layout node padded by the scaffold's inner padding
                val paddedModifier = j0_2.h(e_2.a_5, innerPadding)
                val alignments = k2.c_2.a
                val measurePolicy = androidx.compose.foundation.layout.e_2.h(alignments.o(), false)
                val compositeKeyHash = j_2.a(it, 0)
                val localMap = it.F()
                val nodeModifier = androidx.compose.ui.c_2.f(it, paddedModifier)
                val nodeCompanion = g_2.C
                val nodeFactory = nodeCompanion.a()
                if (it.w() !is androidx.compose.runtime.f_2) {
                    j_2.c()
                }
                // it.s() opens the node that it.R() closes. it.m() chooses between
                // it.n(nodeFactory) and it.H(), and the updater writes that follow apply to that
                // node.
                it.s()
                if (it.m()) {
                    it.n(nodeFactory)
                } else {
                    it.H()
                }
                val updater = c4_2.a(it)
                c4_2.c(updater, measurePolicy, nodeCompanion.e())
                c4_2.c(updater, localMap, nodeCompanion.g())
                val setCompositeKeyHash = nodeCompanion.b()
                // The key hash is rewritten only when updater.m() is true or the stored value
                // differs. For example, stored 7 and new 9 gives K(9) then Q(9,
                // setCompositeKeyHash), while stored 9 and new 9 writes nothing.
                if (updater.m() || updater.f() != Integer.valueOf(compositeKeyHash)) {
                    updater.K(Integer.valueOf(compositeKeyHash))
                    updater.Q(Integer.valueOf(compositeKeyHash), setCompositeKeyHash)
                }
                c4_2.c(updater, nodeModifier, nodeCompanion.f())
                // This call comes before it.R(), so it sits inside the padded node. It gets the
                // same w0_2.e modifier that lambda-3 uses, a colour from k1_2.a.a(it, k1_2.b).c(),
                // and lambda-3 as its content.
                j2_2.a(
                    w0_2.e(e_2.a_5, 0.0f, 1, null),
                    null,
                    k1_2.a.a(it, k1_2.b).c(),
                    0L,
                    null,
                    0.0f,
                    OssComposableSingletons.`lambda-3`,
                    it,
                    1572870,
                    58
                )
                it.R()
                if (o_2.H()) {
                    o_2.P()
                }
            }
        }
}
