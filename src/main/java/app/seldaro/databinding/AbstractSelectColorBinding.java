/*
 * Data binding base for the fragment_select_color layout. It holds a SeldaRoVM and a BaseColorVM
 * as separate variables, plus the content view, two lists, a title, a close button, a guideline
 * and a progress bar. Unlike the other bases, creation inflates a fresh layout from a
 * LayoutInflater instead of wrapping an existing view, and inflate forwards to bind with a null
 * component. Subclasses implement both setters so that the two variables can be updated
 * independently.
 */
package app.seldaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.resources4.LayoutIds;

import com.talsarex.seldaro.ui.SeldaRoVM;
import com.talsarex.seldaro.ui.bm_colors.BaseColorVM;

public abstract class AbstractSelectColorBinding extends ViewDataBinding {

    /**
     * Second binding variable, set through setColorAdapter independently of vm.
     */
    public BaseColorVM colorAdapter;

    public SeldaRoVM vm;
    public final View contentView;
    public final RecyclerView colorsList;
    public final RecyclerView categoriesList;
    public final TextView titleView;
    public final ImageView closeButton;
    public final Guideline guideline;
    public final ProgressBar progressBar;

    /**
     * The int is passed unchanged to ViewDataBinding; the views are then stored in declaration order.
     */
    public AbstractSelectColorBinding(Object obj, View view, int i,
            View view2,
            RecyclerView recyclerView,
            RecyclerView recyclerView2,
            TextView textView,
            ImageView imageView,
            Guideline guideline,
            ProgressBar progressBar) {
        super(obj, view, i);
        this.contentView = view2;
        this.colorsList = recyclerView;
        this.categoriesList = recyclerView2;
        this.titleView = textView;
        this.closeButton = imageView;
        this.guideline = guideline;
        this.progressBar = progressBar;
    }

    public static AbstractSelectColorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The default component fetched here is not used; bind receives null instead.
        DataBindingUtil.getDefaultComponent();
        return bind(layoutInflater, viewGroup, z, null);
    }

    /**
     * The last argument is passed to ViewDataBinding as the binding component.
     */
    public static AbstractSelectColorBinding bind(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // inflateInternal inflates fragment_select_color into viewGroup, attaching it to viewGroup
        // only when z is true, and returns the binding cast to this type.
        return (AbstractSelectColorBinding) ViewDataBinding.inflateInternal(layoutInflater,
                LayoutIds.fragment_select_color,
                viewGroup,
                z,
                obj);
    }


    public abstract void setVm(SeldaRoVM seldaRoVM);

    public abstract void setColorAdapter(BaseColorVM baseColorVM);
}
