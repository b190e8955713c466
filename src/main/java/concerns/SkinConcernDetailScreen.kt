/*
 * Turns each metric into a concern result and shows them all in one pager.
 */
package concerns

import androidx.compose.runtime.Composable
import skin.concern.skinConcernPager
import zenmetor.SkinConcernResult
import zenmetor.SkinMetric

/** The concerns of a result, one page each, opened on the selected one. */
@Composable
fun SkinConcernDetailScreen(
    concerns: List<SkinMetric>,
    selected: Int,
    onBackClick: () -> Unit,
) {
    // selected is the start page index into concerns, so it must lie within that list.
    skinConcernPager(
        skinConcernResult = concerns.map { SkinConcernResult.from(it) },
        initialPage = selected,
        onBack = onBackClick,
    )
}
