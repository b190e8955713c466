/*
 * Abstract holder for the start screen. It keeps the root layout, two image buttons with their
 * text links, a headline, a look-name field and a progress bar, plus the two bindable models.
 * Static inflate methods build the concrete binding from fragment_start_beauty_mirror, and
 * subclasses implement the model setters.
 */
package app.seldaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.talsarex.seldaro.ui.SeldaRoVM;
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoVM;

public abstract class StartSeldaRoBaseBinding extends ViewDataBinding {

    /**
     * Set through setViewModel. StartSeldaRoBinding reads it when a button or link is clicked, to
     * send navigation events.
     */
    @Bindable
    public SeldaRoVM seldaRoViewModel;

    @NonNull
    public final TextView lookLinkView;

    /**
     * Set through setStartViewModel; it supplies the look name and the progress state.
     */
    @Bindable
    public StartSeldaRoVM startViewModel;

    @NonNull
    public final TextView startLookHeadline;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView productsLinkView;

    @NonNull
    public final TextView lookNameView;

    @NonNull
    public final ImageButton productsButton;

    @NonNull
    public final ImageButton lookButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The views arrive already located in the inflated tree. This parameter order must match the
     * order in which the subclass casts its bindings array.
     */
    public StartSeldaRoBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageButton lookButton, ImageButton productsButton, ProgressBar progressBar, TextView startLookHeadline, TextView lookNameView, TextView lookLinkView, TextView productsLinkView) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.lookButton = lookButton;
        this.productsButton = productsButton;
        this.progressBar = progressBar;
        this.startLookHeadline = startLookHeadline;
        this.lookNameView = lookNameView;
        this.lookLinkView = lookLinkView;
        this.productsLinkView = productsLinkView;

    }

    public abstract void setViewModel(@Nullable com.talsarex.seldaro.ui.SeldaRoVM viewModel);

    public abstract void setStartViewModel(@Nullable com.talsarex.seldaro.ui.bm_start.StartSeldaRoVM viewModel);

    @NonNull
    public static StartSeldaRoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // This overload passes null as the binding component; the value from getDefaultComponent
        // is not used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static StartSeldaRoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if this layout maps to a StartSeldaRoBaseBinding subclass.
        return (StartSeldaRoBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_start_beauty_mirror, root, attachToRoot, bindingComponent);
    }

}
