/*
 * Lists inbox messages from a view model, reports selection and empty state to the host through
 * ListCallbacks, and asks for confirmation before deleting. The messages flow is collected only
 * while the fragment is started; each emission reports whether the list is empty, submits it to
 * the adapter, then tries to open a message whose id came in the activity intent. A data observer
 * scrolls to newly inserted rows and is registered in onCreateView and removed in onDestroyView,
 * so the adapter keeps no reference to a destroyed view.
 */
package com.talsarex.push.ui.inbox

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingFragment
import androidx.databinding.ViewDataBinding
import dagger.hilt.android.AndroidEntryPoint
import app.inbox3.InboxListBinding
import ui.feedback.AlertDialogData
import ui.feedback.AlertDialogHelper
import ui.feedback.DialogResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.inbox8.InboxMessageUiModel
import app.resources2.PushTemplateLayout
import app.resources2.StringResources

@AndroidEntryPoint(BaseBindingFragment::class)
class LanneZaListFragment : Hilt_LanneZaListFragment<InboxListBinding>(), InboxAdapter.InboxAdapterListener {

    private val viewModel: LanneZaListViewModel by viewModels()

    @Inject
    lateinit var adapter: InboxAdapter

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var alertDialog: AlertDialogHelper

    /**
     * Cleared only once the message is found, so it opens at most once; while it is missing from
     * the list, each later emission retries.
     */
    var pendingMessageId: String? = null

    override fun getLayoutId() = PushTemplateLayout.fragment_push_inbox_list

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ListCallbacks gets no selection or empty-state calls,
        // since every use goes through a null-safe call.
        if (context is ListCallbacks) {
            callbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        lifecycleScope.launch {
            // Collection is cancelled on stop and started again on start, so each return to the
            // screen collects the flow anew.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.messages
                    .onEach { updateList(it) }
                    .launchIn(this)
            }
        }
        // Read here, before the started state launches collection, so the first list emission
        // already sees the pending id.
        pendingMessageId = requireActivity().intent.getStringExtra("messageId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        adapter.registerAdapterDataObserver(adapterDataObserver)
        return rootView
    }

    override fun setUpViews(binding: ViewDataBinding) {
        adapter.listener = this
        viewBinding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    override fun onMessageClicked(pushMessage: InboxMessageUiModel) {
        viewModel.markMessageAsRead(pushMessage)
        openMessageDetails(pushMessage)
    }

    override fun onMessageLongClicked(pushMessage: InboxMessageUiModel, position: Int) {
        // The dialog runs in the injected scope rather than lifecycleScope.
        coroutineScope.launch {
            alertDialog.show(
                this@LanneZaListFragment.requireContext(),
                AlertDialogData(
                    getString(StringResources.push_delete_dialog_message),
                    getString(StringResources.push_dialog_button_delete),
                    getString(StringResources.push_dialog_button_cancel)
                )
            ).collect { dialogResult ->
                if (dialogResult == DialogResult.POSITIVE) {
                    // Only the positive button deletes; any other result leaves the message in
                    // place.
                    viewModel.removeMessage(pushMessage.messageId)
                }
            }
        }
    }


    private fun updateList(list: List<InboxMessageUiModel>) {
        callbacks?.onEmptyStateChanged(list.isEmpty())
        adapter.submitList(list)
        // Runs after every submit so a pending message can open as soon as it shows up in the
        // data.
        openPendingMessage()
    }

    private fun openMessageDetails(message: InboxMessageUiModel) {
        callbacks?.onMessageSelected(message)
    }

    private fun openPendingMessage() {
        pendingMessageId?.let {
            // A null result keeps the id pending for the next emission.
            val message = viewModel.markMessageReadById(it)
            if (message != null) {
                pendingMessageId = null
                openMessageDetails(message)
            }
        }
    }

    interface ListCallbacks {
        fun onMessageSelected(message: InboxMessageUiModel)
        fun onEmptyStateChanged(show: Boolean)
    }

    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // Brings the first inserted row into view, for example position 0 when a new message
            // is inserted at the start.
            viewBinding.recyclerView.scrollToPosition(positionStart)
        }
    }

    private var callbacks: ListCallbacks? = null

    companion object {
        fun newInstance() = LanneZaListFragment()
    }
}
