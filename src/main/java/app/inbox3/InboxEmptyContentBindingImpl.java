package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import u5.n_2;

public class InboxEmptyContentBindingImpl extends InboxEmptyContentBinding {
	
	public static final n_2.i_2 includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = null;
	}
	
	public long dirtyFlags = -1L;
	
	public final LinearLayout rootLayout;
	
	public InboxEmptyContentBindingImpl(u5.e_2 component, View root) {
		this(component, root, n_2.A(component, root, 1, includedLayouts, viewIdMap));
	}
	
	/**
	 * Local field count 0 means the binding observes nothing.
	 */
	public InboxEmptyContentBindingImpl(u5.e_2 component, View root, Object[] os) {
		super(component, root, 0);
		this.rootLayout = (LinearLayout) os[0];
		this.rootLayout.setTag(null);
		this.K(root);
		this.x();
	}
	
	@Override
	public boolean B(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
	
	@Override
	public void l() {
		// There is nothing to bind, so a rebind only resets the pending flags.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
	
	@Override
	public boolean u() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void x() {
		synchronized (this) {
			// Sets the single full-invalidation bit and requests a rebind.
			this.dirtyFlags = 1L;
		}
		super.F();
	}
}
