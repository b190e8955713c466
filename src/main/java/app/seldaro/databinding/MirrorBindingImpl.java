/*
 * Maps the mirror screen's view model onto its views using five dirty bits. The bits are 0x1 for a
 * replaced model or whole-object change, 0x2 for loading, 0x4 for imageRes, 0x8 for textColorRes
 * and 0x10 for full invalidation. executeBindings tests each group of views against a mask that
 * combines its own property bit with 0x1 and 0x10, so a single property change rebinds only the
 * views that read it. Two click forwarders carry source ids 1 and 2 into onItemClick, which routes
 * them to the model's container and close handlers.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.view.ViewExtensions;
import app.listeners.ClickForwarder;
import com.talsarex.seldaro.ui.SeldaRoVM;
import app.resources4.BR;

public class MirrorBindingImpl extends MirrorBinding implements ClickForwarder.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  /**
   * The layout root, taken from index 0 of the mapped views.
   */
  public final ConstraintLayout rootLayout;

  public final View.OnClickListener onContainerClickListener;

  public final View.OnClickListener onCloseClickListener;

  public long dirtyFlags = -1L;

  public MirrorBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Seven views are mapped: 0 root, 1 container, 2 image, 3 title, 4 progress bar, 5 subtitle
    // and 6 close button, matching the casts in the next constructor.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }

  public MirrorBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // One observed field: the view model at local id 0.
    super(bindingComponent, view, 1
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (ImageButton) bindings[6]
        , (ProgressBar) bindings[4]
        );
    this.mirrorImage.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.closeButton.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(view);
    // Id 1 matches case 1 of onItemClick (container) and id 2 matches case 2 (close button).
    this.onContainerClickListener = new ClickForwarder(this, 1);
    this.onCloseClickListener = new ClickForwarder(this, 2);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVmChanged((SeldaRoVM) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(SeldaRoVM viewModel) {
    // Registers the model as observed field 0 so its property notifications reach onVmChanged.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final SeldaRoVM vm = viewModel;

    int vmIntShowProductsGetValue0 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmShowProductsGetValue = false;
    int vmIntDimenGetValue0 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxVmShowProductError = false;

    // 0x1f is the union of every bit, so model values are read only when something changed.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x15 = 0x10 | 0x4 | 0x1, so the image resource is refetched on full invalidation, a
        // model swap or an imageRes notification.
        if ((dirtyFlags & 0x15L) != 0) {
                if (vm != null) {
                    vmIntShowProductsGetValue0 = vm.getImageRes();
                }
        }
        // Whatever the variable names suggest, the first boolean holds isLoading and the second
        // holds its negation. With a null model, loading counts as false, so the container and
        // close button show and the subtitle and progress bar hide.
        if ((dirtyFlags & 0x13L) != 0) {

                if (vm != null) {
                    androidxDatabindingViewDataBindingSafeUnboxVmShowProductError = vm.isLoading();
                }
                androidxDatabindingViewDataBindingSafeUnboxVmShowProductsGetValue = !androidxDatabindingViewDataBindingSafeUnboxVmShowProductError;
        }
        // 0x19 = 0x10 | 0x8 | 0x1 covers the title text colour; with a null model, resource id 0
        // is passed on.
        if ((dirtyFlags & 0x19L) != 0) {


                if (vm != null) {
                    vmIntDimenGetValue0 = vm.getTextColorRes();
                }
        }
    }
    if ((dirtyFlags & 0x15L) != 0) {

        ViewExtensions.setImageRes(this.mirrorImage, vmIntShowProductsGetValue0);
    }
    // Listeners are attached only on full invalidation (0x10), which the constructor triggers,
    // because the forwarders never change.
    if ((dirtyFlags & 0x10L) != 0) {

        this.container.setOnClickListener(onContainerClickListener);
        this.closeButton.setOnClickListener(onCloseClickListener);
    }
    // Loading and content exclude each other. While loading, the subtitle and progress bar are
    // visible and the container and close button are gone; otherwise it is the reverse.
    if ((dirtyFlags & 0x13L) != 0) {

        ViewExtensions.setVisibleOrGone(this.container, androidxDatabindingViewDataBindingSafeUnboxVmShowProductsGetValue);
        ViewExtensions.setVisibleOrGone(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxVmShowProductError);
        ViewExtensions.setVisibleOrGone(this.closeButton, androidxDatabindingViewDataBindingSafeUnboxVmShowProductsGetValue);
        ViewExtensions.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxVmShowProductError);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        ViewExtensions.setTextColorRes(this.titleText, vmIntDimenGetValue0);
    }
  }
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Both cases read the model at click time and do nothing if it is null; any other source id is
    // ignored.
    switch(sourceId) {
      case 1: {
        SeldaRoVM vm = viewModel;
        boolean vmJavaLangObjectNull = false;
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
          vm.onContainerClicked();
        }
        break;
      }
      case 2: {
        boolean vmJavaLangObjectNull = false;
        SeldaRoVM vm = viewModel;


        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



          vm.onCloseClicked();
        }
        break;
      }
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x10 instead of ORing, so earlier bits are replaced. 0x10 alone passes every mask,
      // so all views still rebind.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }
  /**
   * Translates a model property id into its dirty bit, and unknown ids return false so no rebind
   * is requested. Example: a loading notification sets 0x2, and the next executeBindings passes
   * only the 0x13 mask, so only the four visibility calls run.
   */
  private boolean onVmChanged(SeldaRoVM vm, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.loading) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.imageRes) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.textColorRes) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the vm variable id is accepted; any other id returns false.
        if (app.resources4.BR.vm == variableId) {
            setViewModel((com.talsarex.seldaro.ui.SeldaRoVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
