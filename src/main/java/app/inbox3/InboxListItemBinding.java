/*
 * Abstract binding for one inbox message row: three text views for the title, summary and date,
 * plus the InboxMessageUiModel item that fills them. The static inflate helpers create the row
 * from the view_inbox_list_item layout, and subclasses implement setItem.
 */
package app.inbox3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.inbox8.InboxMessageUiModel;
import app.resources2.PushTemplateLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InboxListItemBinding extends ViewDataBinding {
	/**
	 * Holds the row model last passed to setItem; when it is null, the texts are set to null on
	 * the next binding pass.
	 */
	public InboxMessageUiModel item;

	public final TextView dateText;

	public final TextView subtitleText;

	public final TextView titleText;

	public InboxListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, TextView subtitleText, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.dateText = dateText;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	public static InboxListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// The default component's result is discarded, and inflation always continues with a null
		// component.
		DataBindingUtil.getDefaultComponent();
		return inflateWithComponent(inflater, root, attachToRoot, null);
	}

	public static InboxListItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (InboxListItemBinding) inflateInternal(inflater, PushTemplateLayout.view_inbox_list_item, root, attachToRoot, bindingComponent);
	}

	public abstract void setItem(InboxMessageUiModel item);
}
