/*
 * Concrete row binding that copies an InboxMessageUiModel's title, summary, formatted date and
 * read state into the row views. setItem records value 1 in the dirty mask and invalidateAll
 * records value 2. executeBindings acts when either is present, reads all four item values
 * together and writes every view, so a row is always refreshed as a whole.
 */
package app.inbox3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.inbox8.InboxMessageUiModel;
import app.resources2.RequestState;
import app.ui.view.ViewExtensions;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class InboxListItemBindingImpl extends InboxListItemBinding {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = null;
	}
	
	public long dirtyFlags = -1L;
	
	public final ConstraintLayout rootLayout;

	public final ImageView iconImage;
	
	public InboxListItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 5, includedLayouts, viewIdMap));
	}
	
	public InboxListItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
		// Slots 4, 3 and 2 hold the date, summary and title views, slot 1 holds the icon and slot
		// 0 the root ConstraintLayout; every tag is cleared before the root is tagged.
		super(component, root, 0, (TextView) os[4], (TextView) os[3], (TextView) os[2]);
		this.titleText.setTag(null);
		this.rootLayout = (ConstraintLayout) os[0];
		this.rootLayout.setTag(null);
		this.iconImage = (ImageView) os[1];
		this.iconImage.setTag(null);
		this.subtitleText.setTag(null);
		this.dateText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}
	
	public void setItem(InboxMessageUiModel Item) {
		this.item = Item;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(RequestState.stateActive);
		super.requestRebind();
	}
	
	/**
	 * Accepts only the RequestState.stateActive id, the same one setItem notifies, and casts the
	 * value to InboxMessageUiModel.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (RequestState.stateActive == variableId) {
			setItem((InboxMessageUiModel) variable);
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		InboxMessageUiModel item = this.item;
		boolean ItemReadFALSE = false;
		String ItemTitle = null;
		String ItemSummary = null;
		String ItemDateFormatted = null;
		if ((dirtyFlags & 3) != 0) {
			// With a null item the texts become null and the read flag stays false; the inversion
			// below turns that into true, so the icon shows and the text is bold.
			if (item != null) {
				ItemReadFALSE = item.isRead();
				ItemTitle = item.getTitle();
				ItemSummary = item.getSummary();
				ItemDateFormatted = item.getDateFormatted();
			}
			// Unread messages show the icon and bold text
			ItemReadFALSE = !ItemReadFALSE;
		}
		if ((dirtyFlags & 3) != 0) {
			TextViewBindingAdapter.setText(this.dateText, ItemDateFormatted);
			ViewExtensions.setVisibleOrGoneImmediate(iconImage, ItemReadFALSE);
			TextViewBindingAdapter.setText(this.subtitleText, ItemSummary);
			ViewExtensions.setBold(subtitleText, ItemReadFALSE);
			TextViewBindingAdapter.setText(this.titleText, ItemTitle);
			ViewExtensions.setBold(titleText, ItemReadFALSE);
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
	 * Replaces the mask with 2, so the next pass redraws the row even if no item was ever set.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		super.requestRebind();
	}
}
