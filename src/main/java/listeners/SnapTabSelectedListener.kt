/*
 * Empty overrides for unselect and reselect, so subclasses implement only onTabSelected.
 */
package listeners

import com.google.android.material.tabs.TabLayout

/** A tab listener that only reacts to a tab being selected. */
abstract class SnapTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
