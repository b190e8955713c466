/*
 * Concrete list binding in which the RecyclerView is itself the root, read from slot 0 of a
 * one-slot array returned by mapBindings. It has no variables or observed fields, so setVariable
 * always returns false. executeBindings only clears the mask that invalidateAll sets to 1.
 */
package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class InboxListBindingImpl extends InboxListBinding {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = null;
	}
	
	public long dirtyFlags = -1L;
	
	public InboxListBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 1, includedLayouts, viewIdMap));
	}
	
	public InboxListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
		// Slot 0 is both the root and the RecyclerView, so that view's tag is cleared before
		// setRootTag tags the root.
		super(component, root, 0, (RecyclerView) os[0]);
		this.recyclerView.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		super.requestRebind();
	}
}
