/*
 * Maps a MakeUpCategory to a list item, copying id and title and passing false for both remaining
 * flags.
 */
package app.seldaro

import com.talsarex.seldaro.model.MakeUpCategory
import com.talsarex.seldaro.model.MakeUpCategoryListItem

abstract class MakeUpCategoryMapper {

    companion object {
        fun toListItem(data: MakeUpCategory): MakeUpCategoryListItem {
            return MakeUpCategoryListItem(data.id, data.title, false, false)
        }
    }
}
