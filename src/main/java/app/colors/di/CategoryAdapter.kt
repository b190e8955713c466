/*
 * Shows a list of makeup categories in a RecyclerView. Each row's item and the click listener are
 * wrapped in a MakeUpCategoryItem that is set on the row binding. The adapter keeps the ArrayList
 * it was given by reference, so replaceItems also changes the caller's list, and getItems returns
 * that same list. Lookups by position or by id read the same backing list.
 */
package app.colors.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.seldaro.R
import app.seldaro.databinding.AbstractMakeupCategoryBinding
import com.talsarex.seldaro.model.MakeUpCategoryListItem

class CategoryAdapter(
        private val categories: ArrayList<MakeUpCategoryListItem>,
        private val listener: (MakeUpCategoryListItem?) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_makeup_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: CategoryViewHolder, position: Int) {
        val binding = holder.binding
        val item = categories[position]
        binding.setItem(MakeUpCategoryItem(item, listener))
        // Applies the new item at once, so the row shows it before it is laid out rather than on a
        // later frame.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun getItem(position: Int): MakeUpCategoryListItem? {
        return if (position < categories.size) categories[position] else null
    }

    fun indexOf(listItem: MakeUpCategoryListItem): Int {
        categories.forEachIndexed { index, item ->
            if (listItem.id == item.id) {
                return index
            }
        }
        // An id with no match returns 0, the same value as a match on the first row.
        return 0
    }

    fun getItems(): List<MakeUpCategoryListItem> {
        return categories
    }

    fun replaceItems(items: List<MakeUpCategoryListItem>) {
        categories.clear()
        categories.addAll(items)
        notifyDataSetChanged()
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: AbstractMakeupCategoryBinding = AbstractMakeupCategoryBinding.inflate(itemView)
    }
}
