package app.inbox3;

import android.view.View;

import u5.n_2;

/**
 * Base for the included empty-content layout, which has no variables of its own.
 */
public abstract class InboxEmptyContentBinding extends n_2 {
	public InboxEmptyContentBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
