/*
 * Turns a CompoundButton checked change into a CheckedChangeCallback call that also carries the
 * position fixed at construction. One callback can therefore serve many list rows, each with its
 * own forwarder.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {

    public final CheckedChangeCallback listener;

    public final int position;

    public CheckedChangeForwarder(CheckedChangeCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A null listener fails only here, the first time the button changes.
        listener.onItemChecked(position, buttonView, isChecked);
    }

    public interface CheckedChangeCallback {

        void onItemChecked(int position, CompoundButton button, boolean isChecked);
    }
}
