/*
 * Abstract binding base for a layout with one ImageView; it holds the ToggleViewModel that the
 * subclass observes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import app.viewmodel.ToggleViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileImageBinding extends ViewDataBinding {

    public final ImageView avatarView;

    /**
     * Assigning this directly bypasses the dirty bit and the rebind request that setState adds.
     */
    public ToggleViewModel state;

    public ProfileImageBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.avatarView = imageView;
    }

    public abstract void setState(ToggleViewModel toggleViewModel);
}
