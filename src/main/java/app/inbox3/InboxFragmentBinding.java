/*
 * Abstract binding for the inbox fragment layout. It holds the toolbar, the content container with
 * its left and right frames and border, a Compose error screen and the nested empty-content
 * binding. Subclasses set these final fields once through the constructor and implement
 * setVisible, which controls whether the empty content is shown.
 */
package app.inbox3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InboxFragmentBinding extends ViewDataBinding {
	/**
	 * Holds the last value passed to setVisible; it is read each time the bindings execute.
	 */
	public boolean visible;

	public final View borderRight;

	public final ComposeView consentErrorScreen;

	public final FrameLayout containerLeft;

	public final FrameLayout containerRight;

	public final LinearLayout contentContainer;

	/**
	 * This is a nested binding for the included layout, not a plain view.
	 */
	public final InboxEmptyContentBinding inboxEmptyContent;

	public final Toolbar toolbar;

	public InboxFragmentBinding(Object bindingComponent, View root, int localFieldCount, View borderRight, ComposeView consentErrorScreen, FrameLayout containerLeft, FrameLayout containerRight, LinearLayout contentContainer, InboxEmptyContentBinding inboxEmptyContent, Toolbar toolbar) {
		super(bindingComponent, root, localFieldCount);
		this.borderRight = borderRight;
		this.consentErrorScreen = consentErrorScreen;
		this.containerLeft = containerLeft;
		this.containerRight = containerRight;
		this.contentContainer = contentContainer;
		this.inboxEmptyContent = inboxEmptyContent;
		this.toolbar = toolbar;
	}

	public abstract void setVisible(boolean visible);
}
