/*
 * Concrete binding for the empty-content layout. It maps only the root LinearLayout and has no
 * variables or observed fields, so a binding pass does nothing but clear the dirty mask. The
 * constructor maps the views, clears the root's tag and tags the root, then calls invalidateAll,
 * which sets the single flag and requests a rebind.
 */
package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class InboxEmptyContentBindingImpl extends InboxEmptyContentBinding {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = null;
	}
	
	/**
	 * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
	 * first runs.
	 */
	public long dirtyFlags = -1L;
	
	public final LinearLayout rootLayout;
	
	public InboxEmptyContentBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
		// A count of 1 with null include and id tables means mapBindings reads only the root, into
		// slot 0.
		this(component, root, mapBindings(component, root, 1, includedLayouts, viewIdMap));
	}
	
	public InboxEmptyContentBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
		super(component, root, 0);
		this.rootLayout = (LinearLayout) os[0];
		this.rootLayout.setTag(null);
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
	
	/**
	 * Replaces the mask with 1 rather than OR-ing into it, because this binding has only one flag.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		super.requestRebind();
	}
}
