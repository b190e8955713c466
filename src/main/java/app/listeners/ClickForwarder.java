/*
 * Turns a view click into a ClickCallback call tagged with a position fixed at construction. When
 * a row's position changes, a new forwarder is needed.
 */
package app.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final ClickCallback listener;

    public final int position;

    public ClickForwarder(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ClickCallback {

        void onItemClick(int position, View view);
    }
}
