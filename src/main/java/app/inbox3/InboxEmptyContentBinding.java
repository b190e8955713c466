/*
 * Abstract binding type for the empty-content layout; it adds no views or variables and only
 * passes construction through to ViewDataBinding.
 */
package app.inbox3;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InboxEmptyContentBinding extends ViewDataBinding {
	public InboxEmptyContentBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
