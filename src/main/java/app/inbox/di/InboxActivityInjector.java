/*
 * Injects dependencies into an InboxActivity instance.
 */
package app.inbox.di;

import com.talsarex.inbox.ui.InboxActivity;

public interface InboxActivityInjector {
    void inject(InboxActivity activity);
}
