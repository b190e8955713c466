/*
 * Abstract holder for the taken-picture screen's views and one bindable TakenPictureVM. The views
 * are the result picture; the close, store and share containers with their icons and texts; the
 * products image and text; a guideline; and a progress bar. Static inflate methods build the
 * concrete binding from fragment_taken_picture, and the subclass implements setViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources4.LayoutIds;
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureVM;

public abstract class TakenPictureBaseBinding extends ViewDataBinding {

    /**
     * Set by setViewModel. The subclass reads it for the text and progress state, and again when a
     * button is clicked.
     */
    @Bindable
    public TakenPictureVM takenPictureViewModel;

    /**
     * The close, store and share targets are ConstraintLayout containers, so the subclass's click
     * listeners cover the whole container.
     */
    @NonNull
    public final ConstraintLayout closeButton;

    @NonNull
    public final ImageView productsImage;

    @NonNull
    public final TextView storeStateText;

    @NonNull
    public final TextView productsText;
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView storeIcon;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final ImageView resultPicture;

    @NonNull
    public final ConstraintLayout shareButton;

    @NonNull
    public final ConstraintLayout storeButton;

    /**
     * The views come already located. This order must match the order in which the subclass casts
     * its bindings array.
     */
    public TakenPictureBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout closeButton, Guideline guideline, ImageView productsImage, TextView productsText, TextView storeStateText, ImageView storeIcon, ImageView shareImage, TextView shareText, ProgressBar progressBar, ImageView resultPicture, ConstraintLayout storeButton, ConstraintLayout shareButton) {
        super(bindingComponent, root, localFieldCount);

        this.closeButton = closeButton;
        this.guideline = guideline;
        this.productsImage = productsImage;
        this.productsText = productsText;
        this.storeStateText = storeStateText;
        this.storeIcon = storeIcon;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.progressBar = progressBar;
        this.resultPicture = resultPicture;
        this.storeButton = storeButton;
        this.shareButton = shareButton;

    }

    public abstract void setViewModel(@Nullable com.talsarex.seldaro.ui.bm_selfie.TakenPictureVM viewModel);

    @NonNull
    public static TakenPictureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // This overload passes null as the binding component; the value from getDefaultComponent
        // is not used.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TakenPictureBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout mapping to a subclass of this type.
        return (TakenPictureBaseBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_taken_picture, root, attachToRoot, bindingComponent);
    }

}
