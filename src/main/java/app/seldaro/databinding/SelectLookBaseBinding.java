/*
 * Abstract holder for the look-selection screen's views and its two bindable models. Static
 * inflate methods build the concrete binding from the fragment_select_looks layout, and subclasses
 * supply the setters that store the models and schedule a rebind.
 */
package app.seldaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.LayoutIds;
import com.talsarex.seldaro.ui.SeldaRoVM;
import com.talsarex.seldaro.ui.bm_looks.SelectLookVM;

public abstract class SelectLookBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds the model passed to setViewModel; the subclass reads it for readiness and hands it to
     * the included layout.
     */
    @Bindable
    public SeldaRoVM seldaRoViewModel;

    /**
     * Holds the model passed to setSelectLookViewModel; the subclass reads its progress state.
     */
    @Bindable
    public SelectLookVM selectLookViewModel;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * localFieldCount is the number of observable slots the subclass registers. The views arrive
     * already located in the inflated tree, in the order the subclass passes them.
     */
    public SelectLookBaseBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, androidx.recyclerview.widget.RecyclerView recyclerView, TextView titleView, ImageView imageView, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);

        this.guideline = guideline;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable com.talsarex.seldaro.ui.SeldaRoVM viewModel);

    public abstract void setSelectLookViewModel(@Nullable com.talsarex.seldaro.ui.bm_looks.SelectLookVM viewModel);

    @NonNull
    public static SelectLookBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // This overload passes null as the binding component; the value from getDefaultComponent
        // is not used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SelectLookBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and creates the binding matched to it. attachToRoot
        // follows the LayoutInflater rule for adding the view to root.
        return (SelectLookBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_select_looks, root, attachToRoot, bindingComponent);
    }

}
