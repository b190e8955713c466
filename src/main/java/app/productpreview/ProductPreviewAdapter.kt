/*
 * Shows a preview of products in a RecyclerView. setItems stores the products together with the
 * shown and total counts, and the item count and view types are derived from those counts. Product
 * rows bind items by position, while an optional last row reports how many more products exist.
 * Each view type is a layout id, inflated directly in onCreateViewHolder and matched again in
 * onBindViewHolder.
 */
package app.productpreview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.seldaro.databinding.PreviewItemBinding
import app.seldaro.databinding.PreviewMoreItemBinding
import app.resources4.LayoutIds
import com.talsarex.base.product.Product

class ProductPreviewAdapter(
    private val resources: Resources,
    private val onClick: (Product?, Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    private val items: MutableList<Product> = ArrayList()
    private var shownCount = 0
    private var totalCount = 0

    fun clear() {
        shownCount = 0
        totalCount = 0
        // With both counts at zero, getItemCount returns 0.
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * For example, total 10 and shown 3 gives 7.
     */
    fun countMore(total: Int, shown: Int): Int = total - shown

    /**
     * items must hold at least as many products as there are product rows, because
     * onBindViewHolder indexes it by position.
     */
    fun setItems(items: List<Product>, shownCount: Int, totalCount: Int) {
        this.shownCount = shownCount
        this.totalCount = totalCount
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Leaves room for the shown products plus one more row: total 10 and shown 3 gives 4; total 4
     * and shown 3 gives 4; total 2 gives 2.
     */
    override fun getItemCount(): Int =
        if (totalCount > shownCount + 1) shownCount + 1 else totalCount

    override fun getItemViewType(position: Int): Int =
        if (totalCount == 1) {
            LayoutIds.item_preview // just show one product item
        } else if (totalCount <= shownCount) {
            LayoutIds.item_preview // just fill all spaces with products
        } else if (shownCount == 1 || shownCount + 1 != totalCount) {
            if (position < itemCount - 1) {
                LayoutIds.item_preview
            } else {
                // the last row shows how many products are left
                LayoutIds.item_preview_more
            }
        } else {
            // exactly one product is left, so it is shown instead of the "more" row
            LayoutIds.item_preview
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id that getItemViewType returned.
        val itemView = inflater.inflate(viewType, parent, false)
        return if (viewType == LayoutIds.item_preview) {
            ProductViewHolder(itemView)
        } else {
            MoreViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == LayoutIds.item_preview) {
            (holder as ProductViewHolder).binding.apply {
                setItem(ProductItem(items[position], onClick, position))
                executePendingBindings()
            }
        } else {
            (holder as MoreViewHolder).binding.apply {
                setItem(
                    MoreProductsItem(
                        resources,
                        countMore(totalCount, shownCount),
                        onClick,
                        position
                    )
                )
                executePendingBindings()
            }
        }
    }

    private class ProductViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding: PreviewItemBinding = PreviewItemBinding.inflate(itemView)
    }

    private class MoreViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding = PreviewMoreItemBinding.inflate(itemView)
    }
}
