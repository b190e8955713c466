/*
 * Wraps the tooltip's single show flag, which defaults to hidden.
 */
package searchtooltip

@JvmInline
value class SearchShortcutTooltipVisibility(
    val show: Boolean = false,
)
