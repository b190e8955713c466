/*
 * Static setter that stores a PageListener in the activity's public viewModelFactory field, with
 * no checks.
 */
package app.inbox.di;

import app.lifecycle.PageListener;

import com.talsarex.inbox.ui.InboxActivity;

public abstract class InboxActivityInjections {
    public static void setViewModelFactory(InboxActivity activity, PageListener viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
