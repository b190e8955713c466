/*
 * Concrete details binding that only locates its views: text, webView and progress come from slots
 * 1 to 3 through viewIdMap, and slot 0 is the root ConstraintLayout. Because it has no variables
 * or observed fields, setVariable always returns false and executeBindings just clears the mask
 * that invalidateAll sets to 1.
 */
package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class LanneZaDetailsBindingImpl extends LanneZaDetailsBinding {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// These slot numbers must match the indexes read in the second constructor; the array size
		// of 4 passed to mapBindings covers slots 0 to 3.
		viewIdMap.put(ViewIds.text, 1);
		viewIdMap.put(ViewIds.webView, 2);
		viewIdMap.put(ViewIds.progress, 3);
	}
	
	public long dirtyFlags = -1L;
	
	public final ConstraintLayout rootLayout;
	
	public LanneZaDetailsBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 4, includedLayouts, viewIdMap));
	}
	
	public LanneZaDetailsBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
		super(component, root, 0, (ProgressBar) os[3], (TextView) os[1], (WebView) os[2]);
		this.rootLayout = (ConstraintLayout) os[0];
		// Only the root's tag is cleared here; the id-mapped children are left unchanged.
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
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		super.requestRebind();
	}
}
