/*
 * Exposes one category's title and its selected and highlighted flags to a data-bound row, reading
 * them once when built, and passes the category to the listener on click.
 */
package app.colors.di

import androidx.databinding.BaseObservable
import com.talsarex.seldaro.model.MakeUpCategoryListItem

class MakeUpCategoryItem(
        private val categoryItem: MakeUpCategoryListItem,
        private val listener: (MakeUpCategoryListItem) -> Unit
) : BaseObservable() {
    val title: String = categoryItem.title
    val isSelected: Boolean = categoryItem.selected
    val isHighlighted: Boolean = categoryItem.highlighted

    fun onItemClick() {
        listener.invoke(categoryItem)
    }
}
