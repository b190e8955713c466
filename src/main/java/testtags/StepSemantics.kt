/*
 * Builds intro test tags from the icon's drawable id or the text's string id.
 */
package testtags

/** Test tags of the intro steps. */
object StepSemantics {
    fun iconTint(drawableRes: Int) = "skin-analysis-tutorial-view-icon-$drawableRes"
    fun textTint(stringRes: Int) = "skin-analysis-tutorial-view-text-$stringRes"
}
