/*
 * Shows looks in a RecyclerView, binding each row to a LookItem that carries the shared click
 * listener. setItems replaces the backing list and notifies the whole adapter, and positions and
 * id lookups read that same list.
 */
package ui.looks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsarex.seldaro.model.article.seldaro.look.Look
import app.seldaro.databinding.LookItemBinding
import app.resources4.LayoutIds

class LookAdapter(val listener: (Look) -> Unit) : RecyclerView.Adapter<LookAdapter.LookViewHolder>() {
    val looks = ArrayList<Look>()

    fun getLook(position: Int) = looks[position]

    // Falls back to the first position when the look is not contained.
    fun indexOfLook(look: Look): Int {
        // Compares ids rather than whole objects, so the first look with a matching id wins.
        looks.forEachIndexed { index, item ->
            if (look.id == item.id) {
                return index
            }
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: LookViewHolder, position: Int) {
        viewHolder.binding.setItem(LookItem(getLook(position), listener))
        // Forces the binding to apply now so a recycled row shows its new look at once.
        viewHolder.binding.executePendingBindings()
    }

    fun setItems(items: List<Look>) {
        // An empty list is ignored, so the previously shown looks stay in place instead of being
        // cleared.
        if (items.isNotEmpty()) {
            looks.clear()
            looks.addAll(items)
            notifyDataSetChanged()
        }
    }

    class LookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: LookItemBinding = LookItemBinding.inflate(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_look, parent, false)
        return LookViewHolder(view)
    }

    override fun getItemCount(): Int = looks.size
}
