/*
 * Binds the taken-picture screen to one TakenPictureVM. The model's store-state text fills a text
 * view, and its progress flag shows the progress bar while hiding the store icon. The dirty bits
 * are 1 model, 2 progressVisible, 4 storeStateText and 8 full rebind; setters and model callbacks
 * set them under the lock and request a rebind, and executeBindings takes and clears them. Three
 * ClickForwarder listeners are created once and attached only on a full rebind. They carry ids
 * that onItemClick turns into store, share or dismiss calls on the current model.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources4.BR;
import app.resources4.ViewIds;
import app.ui.view.ViewExtensions;
import app.listeners.ClickForwarder;
import com.talsarex.seldaro.ui.bm_selfie.TakenPictureVM;

public class TakenPictureBinding extends TakenPictureBaseBinding implements ClickForwarder.ClickCallback {

    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id fill slots 7 to 12; the static block fills this in.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * invalidateAll replaces this with 8 at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public final View.OnClickListener closeClickListener;

    public final View.OnClickListener storeClickListener;

    public final View.OnClickListener shareClickListener;

    public TakenPictureBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 root, 1 store button, 2 store icon, 3 progress bar, 4 store text, 5 share
        // button, 6 close button, and 7 to 12 the views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public TakenPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed slot, 0, holds the model.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[6], (Guideline) bindings[8], (ImageView) bindings[11], (TextView) bindings[12], (TextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[9], (TextView) bindings[10], (ProgressBar) bindings[3], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[5]);

        closeButton.setTag(null);
        storeStateText.setTag(null);
        storeIcon.setTag(null);
        // The root layout is kept in this class rather than in the base class.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar.setTag(null);
        storeButton.setTag(null);
        shareButton.setTag(null);
        setRootTag(root);

        // The ids are dispatched back to onClick.
        this.closeClickListener = new ClickForwarder(this, 3);
        this.storeClickListener = new ClickForwarder(this, 1);
        this.shareClickListener = new ClickForwarder(this, 2);

        // Bit 8 makes the first pass attach the listeners and fill the text and visibility.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        } else {
            return onViewModelChanged((TakenPictureVM) object, fieldId);
        }
    }

    @Override
    public void setViewModel(@Nullable TakenPictureVM viewModel) {
        this.updateRegistration(0, viewModel);
        takenPictureViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Announced under BR.vm, the only id that setVariable accepts.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * _all sets 1, progressVisible sets 2 and storeStateText sets 4; other properties return false
     * and schedule no rebind.
     */
    public final boolean onViewModelChanged(TakenPictureVM sender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.progressVisible) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.storeStateText) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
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
            // Reading and zeroing under the lock lets a change made during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStoreStateText = null;
        boolean viewModelIsProgressVisible = false;
        boolean viewModelGetProgressVisibleNot2 = false;
        TakenPictureVM viewModel = takenPictureViewModel;

        if ((dirtyFlags & 0x0000000fL) != 0) {

            // 0xb is 8+2+1. Example: progress true gives the store icon false. A null model gives
            // progress false, so the store icon gets true.
            if ((dirtyFlags & 0x0000000bL) != 0) {
                if (viewModel != null) {
                    viewModelIsProgressVisible = viewModel.getProgressVisible();
                }
                viewModelGetProgressVisibleNot2 = !viewModelIsProgressVisible;
            }
            // 0xd is 8+4+1; a null model leaves the text null.
            if ((dirtyFlags & 0x0000000dL) != 0) {
                if (viewModel != null) {
                    viewModelStoreStateText = viewModel.getStoreStateText();
                }
            }
        }
        // Listeners are attached only on a full rebind. They read the model field at click time,
        // so swapping models needs no reattachment.
        if ((dirtyFlags & 0x00000008L) != 0) {
            closeButton.setOnClickListener(closeClickListener);
            storeButton.setOnClickListener(storeClickListener);
            shareButton.setOnClickListener(shareClickListener);
        }

        if ((dirtyFlags & 0x0000000dL) != 0) {
            TextViewBindingAdapter.setText(storeStateText, viewModelStoreStateText);
        }

        // The store icon is shown while the progress bar is hidden, and the other way round.
        if ((dirtyFlags & 0x0000000bL) != 0) {
            ViewExtensions.setVisibleOrGoneImmediate(storeIcon, viewModelGetProgressVisibleNot2);
            ViewExtensions.setVisibleOrGoneImmediate(progressBar, viewModelIsProgressVisible);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x00000008L;
        }
        // There is no included binding, so only this binding is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Id 1 is the store container, 2 the share container and 3 the close container. With no
        // model set, or an unknown id, the click does nothing.
        switch (id) {
            case 1:
                if (takenPictureViewModel != null) {
                    takenPictureViewModel.requestStore();
                }
                break;
            case 2:
                if (takenPictureViewModel != null) {
                    takenPictureViewModel.requestShare();
                }
                break;
            case 3:
                if (takenPictureViewModel != null) {
                    takenPictureViewModel.dismissError();
                }
                break;

        }
    }

    static {
        // Slot numbers must match the constructor's casts; for example, 8 is cast to the Guideline
        // and 11 to the products ImageView.
        sViewsWithIds.put(ViewIds.resultPicture, 7);
        sViewsWithIds.put(ViewIds.guideline2, 8);
        sViewsWithIds.put(ViewIds.imageShare, 9);
        sViewsWithIds.put(ViewIds.imageShareText, 10);
        sViewsWithIds.put(ViewIds.imageProducts, 11);
        sViewsWithIds.put(ViewIds.imageProductsText, 12);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.vm is accepted. A value of the wrong type throws a ClassCastException.
        if (app.resources4.BR.vm == variableId) {
            setViewModel((com.talsarex.seldaro.ui.bm_selfie.TakenPictureVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
