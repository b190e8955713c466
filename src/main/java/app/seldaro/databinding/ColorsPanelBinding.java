/*
 * Binds a color-picking panel to two observable models: a SeldaRoVM whose readiness decides
 * whether the lists and title show, and a BaseColorVM whose loading and progress state drive the
 * close button and the progress bar. Setters and model callbacks only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits,
 * and updates only the views whose masks they hit. The bits are 1 SeldaRoVM, 2 BaseColorVM, 4
 * ready, 8 colorsLoaded, 16 progressVisible and 32 full rebind. An included image-processing
 * binding receives the same SeldaRoVM, the lifecycle owner, invalidations and a pass of its own
 * bindings.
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
import com.talsarex.seldaro.ui.bm_colors.BaseColorVM;

public class ColorsPanelBinding extends AbstractSelectColorBinding {

    /**
     * Describes the one included layout, which sits at slot 6 of the bindings array; the static
     * block fills it in.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that are found by id rather than by layout
     * tag: the guideline at 7 and the bottom view at 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll replaces this with 32
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final MirrorBinding imageProcessingBinding;

    public ColorsPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 9-slot array, indexed the way the
        // other constructor casts it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ColorsPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local slots: slot 0 for SeldaRoVM and slot 1 for
        // BaseColorVM, which must match updateRegistration and onFieldChange.
        super(bindingComponent, root, 2, (View)bindings[8], (RecyclerView)bindings[1], (RecyclerView)bindings[2], (TextView)bindings[4], (ImageView)bindings[3], (Guideline)bindings[7], (ProgressBar)bindings[5]);
        // Clearing the tags after mapping leaves each view's tag free; the guideline and bottom
        // view are skipped because they were found by id.
        this.colorsList.setTag(null);
        this.categoriesList.setTag(null);
        this.titleView.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.imageProcessingBinding = (MirrorBinding) bindings[6];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        this.setContainedBinding(this.imageProcessingBinding);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        this.setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result asks for a rebind,
        // and any unknown slot is ignored.
        switch(localFieldId) {
            case 0:
                return this.onViewModelChanged((SeldaRoVM)object, fieldId);
            case 1:
                return this.onColorsViewModelChanged((BaseColorVM)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding keeps its own lifecycle owner, so it has to be handed the same one.
        imageProcessingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setVm(@Nullable SeldaRoVM viewModel) {
        // Moves the slot 0 listener to the new model; passing null only removes it.
        this.updateRegistration(0, viewModel);
        this.vm = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.seldaRoVM);
        super.requestRebind();
    }

    @Override
    public void setColorAdapter(@Nullable BaseColorVM colorAdapter) {
        this.updateRegistration(1, colorAdapter);
        this.colorAdapter = colorAdapter;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // This setter stores the color adapter but notifies BR.vm, while setViewModel notifies
        // BR.seldaRoVM. Listeners keyed on these ids depend on this pairing.
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Only a whole-object change or a change to ready records work; other properties return false
     * and schedule no rebind. Example: a ready change sets bit 4, which the 37 mask in
     * executeBindings matches.
     */
    public final boolean onViewModelChanged(SeldaRoVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.ready) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Maps _all to bit 2, colorsLoaded to bit 8 and progressVisible to bit 16; any other property
     * returns false.
     */
    public final boolean onColorsViewModelChanged(BaseColorVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.colorsLoaded) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BR.progressVisible) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean vmIsReady = false;
        boolean adapterColorsLoaded = false;
        SeldaRoVM vmVm = this.vm;
        BaseColorVM adapterColorAdapter = this.colorAdapter;
        boolean vmIsReadyAdapterColorsLoadedVmIsReadyColorgridvisibleColorprovisible = false;
        boolean visibleVmIsReady = false;
        boolean adapterIsProgressVsibile = false;
        // Mask 37 is 32+4+1: a full rebind, a ready change or a new SeldaRoVM. A null model leaves
        // readiness false.
        if ((dirtyFlags & 37L) != 0L && vmVm != null) {
            vmIsReady = vmVm.isReady();
        }

        // 63 covers bits 1 through 32; if none is set, the color model is not read at all.
        if ((dirtyFlags & 63L) != 0L) {
            // Mask 50 is 32+16+2: a full rebind, a progressVisible change or a new color model.
            if ((dirtyFlags & 50L) != 0L && adapterColorAdapter != null) {
                adapterIsProgressVsibile = adapterColorAdapter.getProgressVisible();
            }

            // Mask 47 is every low bit except 16, because the close button depends on both models
            // and their flags but not on progress.
            if ((dirtyFlags & 47L) != 0L) {
                if (adapterColorAdapter != null) {
                    adapterColorsLoaded = adapterColorAdapter.getColorsLoaded();
                }

                // Bit 128 marks that the close button depends on readiness, bit 64 that it stays hidden.
                if ((dirtyFlags & 47L) != 0L) {
                    if (adapterColorsLoaded) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
            }
        }

        // Example: flags of 8 with colors loaded set bit 128, so isReady is read here even though
        // the 37 mask did not match. The close button then follows readiness.
        if ((dirtyFlags & 128L) != 0L && vmVm != null) {
            visibleVmIsReady = vmVm.isReady();
        }

        if ((dirtyFlags & 47L) != 0L) {
            if (adapterColorsLoaded) {
                vmIsReadyAdapterColorsLoadedVmIsReadyColorgridvisibleColorprovisible = visibleVmIsReady;
            }
        }

        if ((dirtyFlags & 37L) != 0L) {
            ViewExtensions.setVisibleOrGone(this.colorsList, vmIsReady);
            ViewExtensions.setVisibleOrInvisible(this.categoriesList, vmIsReady);
            ViewExtensions.setVisibleOrInvisible(this.titleView, vmIsReady);
        }

        if ((dirtyFlags & 47L) != 0L) {
            // Gets true only when colors are loaded and the view model is ready. A null color
            // model or a null view model gives false.
            ViewExtensions.setVisibleOrInvisibleImmediate(this.closeButton, vmIsReadyAdapterColorsLoadedVmIsReadyColorgridvisibleColorprovisible);
        }

        if ((dirtyFlags & 33L) != 0L) {
            // Mask 33 is a new SeldaRoVM or a full rebind; a ready change alone does not re-send
            // the model to the child.
            this.imageProcessingBinding.setViewModel(vmVm);
        }

        if ((dirtyFlags & 50L) != 0L) {
            ViewExtensions.setVisibleOrGoneImmediate(this.progressBar, adapterIsProgressVsibile);
        }

        // Runs the child's pending bindings after this binding's own, on every pass, whatever bits
        // were set.
        executeBindingsOn(imageProcessingBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including bits added while executeBindings ran;
            // otherwise the included binding decides.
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
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because every mask in executeBindings
            // includes 32.
            this.mDirtyFlags = 32L;
        }

        // The child is invalidated as well, so a full rebind reaches the included layout.
        this.imageProcessingBinding.invalidateAll();
        this.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_image_processing"}, new int[]{6}, new int[]{app.resources4.LayoutIds.include_image_processing});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline, 7);
        sViewsWithIds.put(ViewIds.bottomView, 8);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true only for the two known ids. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (app.resources4.BR.seldaRoVM == variableId) {
            setVm((com.talsarex.seldaro.ui.SeldaRoVM) variable);
        } else if (app.resources4.BR.vm == variableId) {
            setColorAdapter((com.talsarex.seldaro.ui.bm_colors.BaseColorVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
