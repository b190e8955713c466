/*
 * Builds legend test tags from the label's resource id; for example, 42 gives
 * skin-analysis-legend-label-42.
 */
package testing

/** Test tags of the image legend. */
object LegendTestTags {
    fun iconTag(labelRes: Int) = "skin-analysis-legend-icon-$labelRes"
    fun labelTag(labelRes: Int) = "skin-analysis-legend-label-$labelRes"
}
