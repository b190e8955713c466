/*
 * Renders the two capture-quality cards shown during skin analysis, one for lighting and one for
 * distance. CaptureConditions takes a FaceAnalysisCondition and hands its lighting and position
 * parts to LightingCriteria and DistanceCriteria. Each of those maps its enum value through
 * toLightingCriteria or toDistanceCriteria to a Criteria holding string ids, then passes it to
 * BaseCriteria, which resolves the strings and picks the background colour. No state is kept here,
 * so the cards simply recompose from whatever condition the caller passes in.
 */
package sylarex.capture

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.resources7.ColorRes
import app.resources7.StringIds
import app.theme.TextStyles

import zenmetor.FaceAnalysisCondition
import zenmetor.LightingCondition
import zenmetor.PositionCondition

@Composable
internal fun CaptureConditions(
    modifier: Modifier = Modifier,
    analysisQualityCondition: FaceAnalysisCondition
) {

    // Both cards get weight 0.5f, so the width left after the fixed 10dp spacer is split equally;
    // for example a 360dp-wide row, less 26dp of padding and the 10dp spacer, leaves 324dp, giving
    // each card 162dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(13.dp)
    ) {
        // The box test tag goes on the card's Surface, while BaseCriteria puts a separate "-text"
        // tag on the value Text, so tests can find either the whole card or just its value string.
        LightingCriteria(
            modifier = Modifier
                .weight(0.5f)
                .testTag("skin-analysis-scanner-view-box-lighting"),
            lightningCondition = analysisQualityCondition.lightingCondition
        )
        // Size sets both dimensions to 10dp, but inside a Row it is the 10dp width that separates
        // the two cards.
        Spacer(modifier = Modifier.size(10.dp))
        DistanceCriteria(
            modifier = Modifier
                .weight(0.5f)
                .testTag("skin-analysis-scanner-view-box-distance"),
            positionCondition = analysisQualityCondition.positionCondition
        )
    }
}

/**
 * Maps each PositionCondition to a Distance criteria whose value is the string id to show; the
 * when has no else, so the compiler requires every enum constant to be handled, and only GOOD
 * yields criteria_perfect, which makes isOptimal true through Distance's default.
 */
internal fun toDistanceCriteria(positionCondition: PositionCondition): Criteria {
    return when (positionCondition) {
        PositionCondition.UNKNOWN ->
            Criteria.Distance(
                StringIds.criteria_unknown
            )

        PositionCondition.TO_FAR ->
            Criteria.Distance(
                StringIds.criteria_too_far_away
            )

        PositionCondition.TO_CLOSE ->
            Criteria.Distance(
                StringIds.criteria_too_close
            )

        PositionCondition.GOOD ->
            Criteria.Distance(
                StringIds.criteria_perfect
            )
    }
}

@Composable
internal fun DistanceCriteria(
    positionCondition: PositionCondition,
    modifier: Modifier
) {
    // fillMaxWidth here fills only the width the Row's weight already gave this card, so the card
    // spans its half rather than the whole row.
    BaseCriteria(
        modifier = modifier.fillMaxWidth(),
        criteria = toDistanceCriteria(positionCondition),
        testTag = "skin-analysis-scanner-view-box-distance-text"
    )
}

/**
 * Lighting counterpart of toDistanceCriteria: UNKNOWN, OVER_EXPOSED, UNDER_EXPOSED and UNEVEN each
 * get their own message and stay non-optimal, while GOOD maps to criteria_perfect and so turns the
 * card green.
 */
internal fun toLightingCriteria(lightingCondition: LightingCondition): Criteria {
    return when (lightingCondition) {
        LightingCondition.UNKNOWN ->
            Criteria.Lighting(
                StringIds.criteria_unknown
            )

        LightingCondition.OVER_EXPOSED ->
            Criteria.Lighting(
                StringIds.criteria_over_exposed
            )

        LightingCondition.UNDER_EXPOSED ->
            Criteria.Lighting(
                StringIds.criteria_under_exposed
            )

        LightingCondition.UNEVEN ->
            Criteria.Lighting(
                StringIds.criteria_uneven
            )

        LightingCondition.GOOD ->
            Criteria.Lighting(
                StringIds.criteria_perfect
            )
    }
}

@Composable
internal fun LightingCriteria(
    lightningCondition: LightingCondition,
    modifier: Modifier
) {
    // Passing a ready Criteria instead of the enum lets both cards share BaseCriteria; only the
    // label, the value and the optimal flag differ between them.
    BaseCriteria(
        modifier = modifier.fillMaxWidth(),
        criteria = toLightingCriteria(lightningCondition),
        testTag = "skin-analysis-scanner-view-box-lighting-text"
    )
}

/**
 * Card with the criteria label above its current value, tinted green when the value is optimal.
 */
@Composable
internal fun BaseCriteria(
    criteria: Criteria,
    modifier: Modifier = Modifier,
    testTag: String
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = if (criteria.isOptimal) {
            colorResource(ColorRes.criteria_background_green)
        } else {
            colorResource(ColorRes.criteria_background)
        }
    ) {
        // The caller's modifier stays on the Surface; the inner Column takes only its own
        // 12dp padding.
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // label is the fixed heading id of the subtype (criteria_lighting or
            // criteria_distance), and value is the id chosen by the mapping functions; both are
            // resolved here, so Criteria itself holds no text.
            Text(
                stringResource(criteria.label),
                color = Color.White,
                style = TextStyles.labelMedium
            )
            // Only the value Text carries the test tag, so tests read the changing message rather
            // than the fixed heading.
            Text(
                stringResource(criteria.value),
                modifier = Modifier.testTag(testTag),
                color = Color.White,
                style = TextStyles.titleMedium
            )
        }
    }
}
