package app.binding;

import android.view.View;
import android.widget.ImageView;

import app.viewmodel.ToggleViewModel;

import u5.n_2;

/**
 * Binding for the included splash layout; its state is shared with the parent activity binding.
 */
public abstract class ProfileImageBinding extends n_2 {

    public final ImageView avatarView;

    /**
     * Set through setState, which also schedules the rebind.
     */
    public ToggleViewModel state;

    public ProfileImageBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = imageView;
    }

    public abstract void setState(ToggleViewModel toggleViewModel);
}
