package app.lifecycle

import android.app.Activity

/**
 * A screen whose data-layer view is cleared when it is destroyed, unless it is only being recreated.
 */
interface ClearableScreen {
    val isViewRetained: Boolean
        get() = (this as Activity).isChangingConfigurations
}
