/*
 * Binds the start screen. StartSeldaRoVM supplies the look-name text and the progress bar state,
 * while four click targets send navigation events to SeldaRoVM. Setters and model callbacks set
 * bits in mDirtyFlags under the lock and request a rebind; executeBindings takes and clears the
 * bits and updates only the matching views. Click listeners are ClickForwarder objects created
 * once in the constructor and attached only on a full rebind. Each carries an id that onItemClick
 * turns into a navigation event on the SeldaRoVM current at click time.
 */
package app.seldaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources4.BR;
import app.resources4.ViewIds;
import app.ui.view.ViewExtensions;
import app.listeners.ClickForwarder;
import com.talsarex.seldaro.ui.SeldaRoVM;
import com.talsarex.seldaro.ui.bm_start.StartSeldaRoVM;

/**
 * Dirty bits: 1 SeldaRoVM, 2 StartSeldaRoVM, 4 progressVisible, 8 lookName, 16 full
 * rebind. Clicks arrive in onClick by listener id.
 */
public class StartSeldaRoBinding extends StartSeldaRoBaseBinding implements ClickForwarder.ClickCallback {


    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the headline is found by id, at slot 7; the static block fills this in.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * invalidateAll replaces this with 16 when the constructor finishes.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener productsLinkListener;

    public final View.OnClickListener productsButtonListener;

    public final View.OnClickListener lookButtonListener;

    public final View.OnClickListener lookLinkListener;

    public StartSeldaRoBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 root, 1 progress bar, 2 look name, 3 look button, 4 look link, 5 products
        // button, 6 products link, 7 headline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public StartSeldaRoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for SeldaRoVM and 1 for StartSeldaRoVM.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageButton) bindings[3], (ImageButton) bindings[5], (ProgressBar) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);

        rootLayout.setTag(null);
        lookButton.setTag(null);
        productsButton.setTag(null);
        progressBar.setTag(null);
        lookNameView.setTag(null);
        lookLinkView.setTag(null);
        productsLinkView.setTag(null);
        // The headline's tag is left alone because it was found by id, not by tag.
        setRootTag(root);

        // The ids are dispatched back to onClick.
        this.productsButtonListener = new ClickForwarder(this, 3);
        this.productsLinkListener = new ClickForwarder(this, 4);
        // Ids 1 and 2 lead to the looks screen, and 3 and 4 lead to products.
        this.lookButtonListener = new ClickForwarder(this, 1);
        this.lookLinkListener = new ClickForwarder(this, 2);

        // Bit 16 makes the first pass attach the listeners and fill the text and progress state.
        this.invalidateAll();
    }

    /**
     * Only _all is tracked for this model, since no view reads its properties; anything else
     * returns false.
     */
    private boolean onViewModelChanged(SeldaRoVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((SeldaRoVM) object, fieldId);
            case 1:
                return this.onStartViewModelChanged((StartSeldaRoVM) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable SeldaRoVM viewModel) {
        this.updateRegistration(0, viewModel);
        this.seldaRoViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.seldaRoVM);
        super.requestRebind();
    }


    @Override
    public void setStartViewModel(@Nullable StartSeldaRoVM startViewModel) {
        this.updateRegistration(1, startViewModel);
        this.startViewModel = startViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        // Announced under BR.vm, the id that setVariable maps to this setter.
        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * _all sets 2, progressVisible sets 4 and lookName sets 8; other properties are ignored.
     */
    public final boolean onStartViewModelChanged(StartSeldaRoVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.progressVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == BR.lookName) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StartSeldaRoVM startVmVm = this.startViewModel;

        String startViewModelLookName = null;

        boolean startViewModelIsProgressVisible = false;

        // 30 is every bit except 1, so a bare SeldaRoVM change reads nothing and updates no view.
        if ((dirtyFlags & 30L) != 0L) {
            // 26 is 16+8+2. A null model leaves the name null, which clears the text.
            if ((dirtyFlags & 26L) != 0) {
                if (startVmVm != null) {
                    startViewModelLookName = startVmVm.getLookName();
                }
            }

            // 22 is 16+4+2; a null model gives false.
            if ((dirtyFlags & 22L) != 0) {
                if (startVmVm != null) {
                    startViewModelIsProgressVisible = startVmVm.getProgressVisible();
                }
            }
        }

        // The listeners stay attached after this. Swapping models needs no reattachment, because
        // onItemClick reads the current field.
        if ((dirtyFlags & 16L) != 0L) {
            this.lookButton.setOnClickListener(this.lookButtonListener);
            this.productsButton.setOnClickListener(this.productsButtonListener);
            this.lookLinkView.setOnClickListener(this.lookLinkListener);
            this.productsLinkView.setOnClickListener(this.productsLinkListener);
        }

        if ((dirtyFlags & 22L) != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(this.progressBar, startViewModelIsProgressVisible);
        }

        if ((dirtyFlags & 26L) != 0) {
            TextViewBindingAdapter.setText(this.lookNameView, startViewModelLookName);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        // There is no included binding, so only this binding is scheduled.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no child binding to consult, so only this binding's bits count.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Example: tapping the products link fires id 4, which calls navigate(SHOW_PRODUCTS) on
        // the current SeldaRoVM. With no model set, or an unknown id, the tap does nothing.
        switch (id) {
            case 1:
                if (seldaRoViewModel != null) {
                    seldaRoViewModel.navigate(SeldaRoVM.ClickEvent.SHOW_LOOKS);
                }
                break;
            case 2:
                if (seldaRoViewModel != null) {
                    seldaRoViewModel.navigate(SeldaRoVM.ClickEvent.SHOW_LOOKS);
                }
                break;
            case 3:
                if (seldaRoViewModel != null) {
                    seldaRoViewModel.navigate(SeldaRoVM.ClickEvent.SHOW_PRODUCTS);
                }
                break;
            case 4:
                if (seldaRoViewModel != null) {
                    seldaRoViewModel.navigate(SeldaRoVM.ClickEvent.SHOW_PRODUCTS);
                }
                break;
        }
    }

    static {
        sViewsWithIds.put(ViewIds.startLookHeadline, 7);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for other ids. A value of the wrong type throws a ClassCastException.
        if (app.resources4.BR.seldaRoVM == variableId) {
            setViewModel((com.talsarex.seldaro.ui.SeldaRoVM) variable);
        } else if (app.resources4.BR.vm == variableId) {
            setStartViewModel((com.talsarex.seldaro.ui.bm_start.StartSeldaRoVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
