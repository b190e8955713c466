/*
 * Binds the look-selection screen. SeldaRoVM readiness shows or hides the list, title and image,
 * and SelectLookVM progress drives the progress bar. Setters and model callbacks only OR bits into
 * mDirtyFlags under the lock and request a rebind. executeBindings takes and clears the bits, and
 * updates only the views whose mask they hit. The same SeldaRoVM goes to an included
 * image-processing binding, which also receives this binding's lifecycle owner, invalidations and
 * a pass of its own bindings.
 */
package app.seldaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.BR;
import app.resources4.ViewIds;
import app.ui.view.ViewExtensions;
import com.talsarex.seldaro.ui.SeldaRoVM;
import com.talsarex.seldaro.ui.bm_looks.SelectLookVM;

/**
 * Dirty bits: 1 SeldaRoVM, 2 SelectLookVM, 4 ready, 8 progressVisible, 16 full rebind.
 */
public class SelectLookBinding extends SelectLookBaseBinding {

    /**
     * One include, at slot 5 of the 7-slot bindings array, filled in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views found by id instead of by tag; only the guideline, at slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * invalidateAll replaces this with 16 at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final app.seldaro.databinding.MirrorBinding  imageProcessingBinding;

    public SelectLookBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 slots: 0 root, 1 list, 2 image, 3 title, 4 progress bar, 5
        // include, 6 guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SelectLookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Two observed local slots: 0 for SeldaRoVM and 1 for SelectLookVM.
        super(bindingComponent, root, 2, (Guideline) bindings[6], (RecyclerView) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (ProgressBar) bindings[4]);

        recyclerView.setTag(null);
        titleView.setTag(null);
        imageView.setTag(null);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        imageProcessingBinding = (MirrorBinding) bindings[5];
        // Registering the include as a child routes its rebind requests through this binding.
        setContainedBinding(imageProcessingBinding);

        progressBar.setTag(null);

        setRootTag(root);
        // Bit 16 alone makes the first pass bind every view.
        invalidateAll();
    }

    /**
     * Only _all and ready are tracked; other properties return false and schedule no rebind.
     */
    private boolean onViewModelChanged(SeldaRoVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.ready) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one the matching setter passed to updateRegistration.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SeldaRoVM) object, fieldId);
            case 1:
                return onSelectLookViewModelChanged((SelectLookVM) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageProcessingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable SeldaRoVM viewModel) {
        // Moves the slot 0 listener to the new model; null only removes it.
        this.updateRegistration(0, viewModel);
        this.seldaRoViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.seldaRoVM);
        super.requestRebind();
    }

    @Override
    public void setSelectLookViewModel(@Nullable SelectLookVM selectLookViewModel) {
        // Slot 1 must match case 1 in onFieldChange.
        this.updateRegistration(1, selectLookViewModel);
        this.selectLookViewModel = selectLookViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // The look model is announced under BR.vm, and the mirror model under BR.seldaRoVM.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * _all sets bit 2 and progressVisible sets bit 8; any other property is ignored.
     */
    public final boolean onSelectLookViewModelChanged(SelectLookVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.progressVisible) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets a change made during this pass schedule
        // another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isReady = false;
        boolean isProgressVisible = false;
        SeldaRoVM seldaRoViewModelVm = this.seldaRoViewModel;
        SelectLookVM selectLookViewModelVm = this.selectLookViewModel;


        // Mask 21 is 16+4+1. Example: a ready change sets bit 4, so isReady is read again; a null
        // model gives false.
        if ((dirtyFlags & 21L) != 0L) {
            if (seldaRoViewModelVm != null) {
                isReady = seldaRoViewModelVm.isReady();
            }
        }

        // Mask 26 is 16+8+2: a full rebind, a progressVisible change or a new look model.
        if ((dirtyFlags & 26L) != 0) {
            if (selectLookViewModelVm != null) {
                isProgressVisible = selectLookViewModelVm.getProgressVisible();
            }
        }

        // All three views follow the same readiness value.
        if ((dirtyFlags & 21L) != 0L) {
            ViewExtensions.setVisibleOrGone(this.recyclerView, isReady);
            ViewExtensions.setVisibleOrGone(this.titleView, isReady);
            ViewExtensions.setVisibleOrGone(this.imageView, isReady);
        }
        // Mask 17 means a ready change alone does not re-send the model to the include.
        if ((dirtyFlags & 17L) != 0L) {
            this.imageProcessingBinding.setViewModel(seldaRoViewModelVm);
        }

        if ((dirtyFlags & 26L) != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.progressBar, isProgressVisible);
        }

        // The include's own pending bindings run after this binding's, on every pass.
        executeBindingsOn(imageProcessingBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has bits set or the include has work of its own.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.imageProcessingBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 and dropping other bits is enough, because every mask includes 16.
            this.mDirtyFlags = 16L;
        }

        this.imageProcessingBinding.invalidateAll();
        this.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 is the root layout that holds the include.
        sIncludes.setIncludes(0, new String[]{"include_image_processing"}, new int[]{5}, new int[]{app.resources4.LayoutIds.include_image_processing});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline, 6);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for unknown ids. A value of the wrong type throws a ClassCastException.
        if (app.resources4.BR.seldaRoVM == variableId) {
            setViewModel((com.talsarex.seldaro.ui.SeldaRoVM) variable);
        } else if (app.resources4.BR.vm == variableId) {
            setSelectLookViewModel((com.talsarex.seldaro.ui.bm_looks.SelectLookVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
