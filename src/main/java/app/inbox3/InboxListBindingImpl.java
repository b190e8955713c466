package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u5.n_2;

public class InboxListBindingImpl extends InboxListBinding {
	
	public static final n_2.i_2 includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = null;
	}
	
	public long dirtyFlags = -1L;
	
	public InboxListBindingImpl(u5.e_2 component, View root) {
		this(component, root, n_2.A(component, root, 1, includedLayouts, viewIdMap));
	}
	
	public InboxListBindingImpl(u5.e_2 component, View root, Object[] os) {
		// With the root itself as the only view, slot 0 holds the list and no local fields are
		// observed.
		super(component, root, 0, (RecyclerView) os[0]);
		this.recyclerView.setTag(null);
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
		// There are no bound expressions, so a rebind only clears the flags.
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
			// Bit 1 is the only flag this binding uses.
			this.dirtyFlags = 1L;
		}
		super.F();
	}
}
