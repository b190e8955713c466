/*
 * Binds inbox messages into list rows and routes row clicks and long clicks to an optional
 * listener. Each row's read state is copied into the selected state of its title and subtitle
 * views, and long clicks report the row position at bind time.
 */
package com.talsarex.push.ui.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.inbox3.InboxListItemBinding
import app.inbox8.InboxMessageUiModel as PushMessage
import javax.inject.Inject

class InboxAdapter @Inject constructor() :
    ListAdapter<PushMessage, InboxAdapter.MessageViewHolder>(object : DiffUtil.ItemCallback<PushMessage>() {
        override fun areItemsTheSame(oldItem: PushMessage, newItem: PushMessage) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PushMessage, newItem: PushMessage) =
                oldItem.messageId == newItem.messageId
    }) {

    // Each view holder gets this value when it is created, so set it before the list is shown;
    // holders created earlier keep the listener they were given.
    var listener: InboxAdapterListener? = null
    interface InboxAdapterListener {
        fun onMessageClicked(message: PushMessage)
        fun onMessageLongClicked(message: PushMessage, position: Int)
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        viewHolder.bind(currentList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = InboxListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding, listener)
    }

    class MessageViewHolder(private val binding: InboxListItemBinding, private val listener: InboxAdapterListener?) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(inboxMessage: PushMessage, position: Int) {
            binding.setItem(inboxMessage)
            // Selected state follows the read flag, so a selector in the row layout can style read
            // and unread rows differently.
            binding.titleText.isSelected = inboxMessage.isRead
            binding.subtitleText.isSelected = inboxMessage.isRead

            // With no listener, no click handlers are set and the row does not respond to taps.
            listener?.let { listener ->
                itemView.setOnClickListener {
                    listener.onMessageClicked(inboxMessage)
                }

                itemView.setOnLongClickListener {
                    listener.onMessageLongClicked(inboxMessage, position)
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return@setOnLongClickListener true
                }
            }
        }
    }
}
