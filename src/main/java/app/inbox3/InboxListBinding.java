package app.inbox3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u5.n_2;

/**
 * Binding for a layout whose root view is the list.
 */
public abstract class InboxListBinding extends n_2 {
	public final RecyclerView recyclerView;

	public InboxListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
