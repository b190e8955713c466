/*
 * Shows color swatches in a RecyclerView, binding each ColorItem through a ColorSwatchItem that
 * draws it and passes clicks to the listener. The list is held by reference. When includeInvalid
 * is set, replaceColors puts an invalid color first, but the constructor does not add it, so the
 * initial list shows exactly as given.
 */
package app.colors.di

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.seldaro.R
import app.seldaro.databinding.AbstractColorBinding
import com.talsarex.seldaro.model.ColorItem

class ColorAdapter(
        private val resources: Resources?,
        private val colors: ArrayList<ColorItem>,
        private val listener: (ColorItem) -> Unit,
        private val includeInvalid: Boolean
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ColorViewHolder, position: Int) {
        val binding = holder.binding
        val item = colors[position]
        binding.setColor(ColorSwatchItem(resources, item, listener))
        holder.binding.executePendingBindings()
    }


    private fun addInvalidColor() {
        if (includeInvalid) {
            colors.add(ColorItem.createInvalidColor())
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    fun getItem(position: Int): ColorItem? {
        return if (position < colors.size) colors[position] else null
    }

    fun indexOf(color: ColorItem): Int {
        colors.forEachIndexed { index, item ->
            if (color == item) {
                return index
            }
        }
        // Matching uses ColorItem equality, and no match returns 0, the same value as the first
        // row.
        return 0
    }

    fun replaceColors(items: List<ColorItem>) {
        // This is read before clear because itemCount is the list size. For example, with 5 old
        // rows, includeInvalid true and 3 new items, removal of rows 0 to 4 is announced, then
        // insertion of 4 rows, with the invalid color at index 0 and the new items shifted down by
        // one.
        val oldCount = itemCount
        colors.clear()
        addInvalidColor()
        colors.addAll(items)
        notifyItemRangeRemoved(0, oldCount)
        notifyItemRangeInserted(0, itemCount)
    }

    class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = AbstractColorBinding.inflate(itemView)
    }
}
