/*
 * Computes pixel offsets for centring beauty-mirror views, from dimension resources and the
 * default display's width.
 */
package app.beauty

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.resources4.Dimens

class ColorCatalog(private val context: Context) {

    /**
     * Half of the checkmark size plus its margin, in pixels; integer division drops an odd
     * remainder, so 24 + 9 gives 16.
     */
    fun getCheckmarkOffset(): Int {
        return ((context.resources.getDimensionPixelSize(Dimens.beauty_mirror_category_selector_checkmark_size) +
                context.resources.getDimensionPixelSize(Dimens.beauty_mirror_category_selector_checkmark_margin)) / 2)
    }

    fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun getCenteredOffset(viewWidth: Int): Int {
        return (getScreenWidth() - viewWidth) / 2
    }
    fun getColorItemOffset(): Int {
        // With no resources the item width counts as 0, giving half the screen width.
        val itemWidth = context.resources?.getDimensionPixelSize(Dimens.beauty_mirror_color_item_total_size) ?: 0
        return (getScreenWidth() - itemWidth) / 2
    }


}
