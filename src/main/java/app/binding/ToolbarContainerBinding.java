/*
 * Abstract binding base holding a RelativeLayout, a FrameLayout and a Toolbar for subclasses such
 * as BeautyCardQrcodeBinding, which supply these views from their slot arrays.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    public final FrameLayout containerFrame;

    public final RelativeLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * Only stores the views; the subclass decides which slot goes to which field.
     */
    public ToolbarContainerBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout, FrameLayout frameLayout, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = relativeLayout;
        this.containerFrame = frameLayout;
        this.toolbar = toolbar;
    }
}
