/*
 * Holds the string ids and optimal flag that BaseCriteria shows for one capture check, with one
 * subclass per check.
 */
package sylarex.capture

import app.resources7.StringIds

internal sealed class Criteria(
    val label: Int,
    val value: Int,
    val isOptimal: Boolean
) {

    /**
     * optimal defaults to whether the value id equals criteria_perfect, unless a caller passes it
     * explicitly.
     */
    data class Distance(
        val distance: Int,
        val optimal: Boolean = distance == StringIds.criteria_perfect
    ) : Criteria(
        StringIds.criteria_distance,
        distance,
        isOptimal = optimal
    )

    data class Lighting(
        val light: Int,
        val optimal: Boolean = light == StringIds.criteria_perfect
    ) : Criteria(
        StringIds.criteria_lighting,
        light,
        isOptimal = optimal
    )
}
