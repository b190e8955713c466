/*
 * Abstract binding for the inbox list layout; its only exposed view is the RecyclerView, which is
 * set once through the constructor.
 */
package app.inbox3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InboxListBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;

	public InboxListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
