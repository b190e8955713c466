/*
 * Concrete inbox fragment binding whose single variable, visible, shows or hides the included
 * empty-content layout. mapBindings fills eight slots: 0 is the root, 1 the nested binding, and 2
 * to 7 the views listed in viewIdMap. In dirtyFlags, value 1 marks a change in the nested binding,
 * 2 a setVisible call and 4 a full invalidation. executeBindings takes and clears the mask,
 * applies visibility when 2 or 4 is set, then runs the nested binding.
 */
package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import app.resources2.PushTemplateLayout;
import app.resources2.RequestState;
import app.resources2.ViewIds;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class InboxFragmentBindingImpl extends InboxFragmentBinding {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		// Slot 0 of the eight-slot array holds the included empty-content layout at index 1; the
		// size matches the count passed to ViewDataBinding.mapBindings.
		includedLayouts = new ViewDataBinding.IncludedLayouts(8);
		includedLayouts.setIncludes(0, new String[]{"inbox_empty_content"}, new int[]{1}, new int[]{PushTemplateLayout.inbox_empty_content});
		viewIdMap = new SparseIntArray();
		// These slot numbers must match the indexes the second constructor reads from the array.
		viewIdMap.put(ViewIds.toolbar, 2);
		viewIdMap.put(ViewIds.contentContainer, 3);
		viewIdMap.put(ViewIds.containerLeft, 4);
		viewIdMap.put(ViewIds.borderRight, 5);
		viewIdMap.put(ViewIds.containerRight, 6);
		viewIdMap.put(ViewIds.consentMissingErrorScreen, 7);
	}
	
	public long dirtyFlags = -1L;
	
	public final RelativeLayout rootLayout;
	
	public InboxFragmentBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 8, includedLayouts, viewIdMap));
	}
	
	public InboxFragmentBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
		super(component, root, 1, (View) os[5], (ComposeView) os[7], (FrameLayout) os[4], (FrameLayout) os[6], (LinearLayout) os[3], (InboxEmptyContentBinding) os[1], (Toolbar) os[2]);
		// Links the nested binding to this one, so its rebind requests are routed through this
		// parent.
		this.setContainedBinding(this.inboxEmptyContent);
		this.rootLayout = (RelativeLayout) os[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeEmptyContent((InboxEmptyContentBinding) observable, fieldId);
		}
		return false;
	}
	
	/**
	 * Notifies under RequestState.stateDone, the same id that setVariable accepts; the views
	 * change only on the next executeBindings.
	 */
	public void setVisible(boolean Visible) {
		this.visible = Visible;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(RequestState.stateDone);
		super.requestRebind();
	}
	
	/**
	 * Only the RequestState.stateIdle id marks value 1; any other field id returns false.
	 */
	public final boolean onChangeEmptyContent(InboxEmptyContentBinding EmptyContent, int fieldId) {
		if (fieldId == RequestState.stateIdle) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (RequestState.stateDone == variableId) {
			setVisible((Boolean) variable);
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The mask is copied and cleared inside the lock, so setters called during this pass mark
		// fresh work for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean visible = this.visible;
		int VisibleViewVISIBLEViewGONE = 0;
		// Mask 6 covers values 2 and 4. After construction the mask is 4 and visible is still
		// false, so the empty content is set to GONE.
		if ((dirtyFlags & 6) != 0) {
			if ((dirtyFlags & 6) != 0) {
				if (visible) {
					dirtyFlags |= 16;
				} else {
					dirtyFlags |= 8;
				}
			}
			if (visible) {
				VisibleViewVISIBLEViewGONE = View.VISIBLE;
			} else {
				VisibleViewVISIBLEViewGONE = View.GONE;
			}
		}
		if ((dirtyFlags & 6) != 0) {
			this.inboxEmptyContent.getRoot().setVisibility(VisibleViewVISIBLEViewGONE);
		}
		// Runs the pending bindings of the included empty-content layout
		executeBindingsOn(this.inboxEmptyContent);
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.inboxEmptyContent.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sets the mask to 4 alone and invalidates the nested binding before a single rebind request.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		this.inboxEmptyContent.invalidateAll();
		super.requestRebind();
	}
}
