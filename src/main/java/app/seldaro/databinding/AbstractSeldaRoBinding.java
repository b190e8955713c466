/*
 * Data binding base for the main makeup screen: it keeps the SeldaRoVM along with the
 * MFEBeforeAfterMakeupView, the navigation host container, the list and the toolbar that a
 * subclass resolves from the layout. Unlike the item bindings it offers no static inflate or bind,
 * so creation goes through a subclass constructor, and setVm is left to the subclass.
 */
package app.seldaro.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.talsarex.seldaro.ui.SeldaRoVM;
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView;

public abstract class AbstractSeldaRoBinding extends ViewDataBinding {

    public SeldaRoVM vm;
    public final MFEBeforeAfterMakeupView mfeMakeupView;
    public final FragmentContainerView navHostContainer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * The int is passed unchanged to ViewDataBinding; subclasses pass their count of observed fields.
     */
    public AbstractSeldaRoBinding(Object obj, View view, int i,
            MFEBeforeAfterMakeupView mFEBeforeAfterMakeupView,
            FragmentContainerView fragmentContainerView,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(obj, view, i);
        this.mfeMakeupView = mFEBeforeAfterMakeupView;
        this.navHostContainer = fragmentContainerView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setVm(SeldaRoVM seldaRoVM);
}
