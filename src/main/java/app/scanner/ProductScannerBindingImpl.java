/*
 * Concrete scanner binding that wires click and toggle handling to the scanner variables and
 * reflects two LiveData sources in the views. In dirtyFlags, 1 and 2 mark the two observed
 * LiveData slots, 4, 8 and 16 mark the scan handler, camera controller and view model setters, and
 * 32 marks a full invalidation. executeBindings reads the controller's dialog visibility and the
 * view model's operation result and registers both for observation. It attaches listeners on a
 * full invalidation, then updates the hint, progress, torch and overlay views.
 */
package app.scanner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.talsarex.scanner.ui.ProductSearchViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.listeners.CheckedChangeForwarder;
import app.listeners.ClickForwarder;
import app.resources5.IndexConstants;
import app.resources5.ViewIds;
import app.result.Result;
import app.scanner.di.ScannerDialogs;
import app.scanner.di.ViewAnimations;
import app.scanner2.ScannerUi;
import app.ui.view.ViewExtensions;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ProductScannerBindingImpl extends ProductScannerBinding implements ClickForwarder.ClickCallback, CheckedChangeForwarder.CheckedChangeCallback {
	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	
	public static final SparseIntArray viewIdMap;
	
	static  {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(ViewIds.barcode_view, 6);
		viewIdMap.put(ViewIds.camera_distance_hint, 7);
		viewIdMap.put(ViewIds.detected_barcode_preview, 8);
		viewIdMap.put(ViewIds.error_hint, 9);
		viewIdMap.put(ViewIds.compose_view, 10);
	}
	
	public long dirtyFlags = -1L;
	
	public final ConstraintLayout rootLayout;

	/**
	 * This is the slot 3 view, separate from the inherited cameraDistanceHint in slot 7; it gets
	 * the strike-through, the article-number click and state-driven hiding.
	 */
	public final TextView cameraDistanceHint2;

	public final View flashContainer;

	public final View.OnClickListener captureClickListener;

	public final View.OnClickListener cameraClickListener;

	public final CompoundButton.OnCheckedChangeListener torchCheckedListener;
	
	public ProductScannerBindingImpl(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 11, includedLayouts, viewIdMap));
	}
	
	public ProductScannerBindingImpl(DataBindingComponent component, View root, Object[] os) {
		// A local field count of 2 gives the two LiveData observation slots that onFieldChange
		// dispatches; the view arguments are read from slots 6, 7, 10, 8, 9, 1, 2 and 4.
		super(component, root, 2, (DecoratedBarcodeView) os[6], (TextView) os[7], (ComposeView) os[10], (ImageView) os[8], (TextView) os[9], (View) os[1], (ProgressBar) os[2], (ToggleButton) os[4]);
		this.rootLayout = (ConstraintLayout) os[0];
		this.rootLayout.setTag(null);
		this.cameraDistanceHint2 = (TextView) os[3];
		this.cameraDistanceHint2.setTag(null);
		this.flashContainer = (View) os[5];
		this.flashContainer.setTag(null);
		this.overlayView.setTag(null);
		this.progressBar.setTag(null);
		this.torchToggle.setTag(null);
		this.setRootTag(root);
		// The listeners are created before invalidateAll, so the first binding pass, with bit 32
		// set, can attach them.
		this.captureClickListener = new ClickForwarder(this, 3);
		this.cameraClickListener = new ClickForwarder(this, 1);
		this.torchCheckedListener = new CheckedChangeForwarder(this, 2);
		this.invalidateAll();
	}
	
	/**
	 * Local field 0 is the LiveData registered from viewModel.getOperation, and field 1 is the one
	 * from cameraController.getDialogVisibilityData; each handler only marks its bit.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeCameraStatus((LiveData) observable, fieldId);
			case 1:
				return onChangeScanState((LiveData) observable, fieldId);
		}
		return false;
	}
	
	/**
	 * Marks value 8, which falls inside mask 42, so the next pass rereads the dialog visibility
	 * data and the overlay fade.
	 */
	public void setCameraController(ScannerDialogs cameraController) {
		this.cameraController = cameraController;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		this.notifyPropertyChanged(IndexConstants.SECOND_VALUE);
		super.requestRebind();
	}
	
	/**
	 * Marks value 4, which no mask in executeBindings tests; the listeners read scanHandler at the
	 * moment they fire, so no view needs rebinding.
	 */
	public void setScanHandler(ScannerUi scanHandler) {
		this.scanHandler = scanHandler;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(IndexConstants.THIRD_VALUE);
		super.requestRebind();
	}
	
	/**
	 * Marks value 16, which is inside mask 49, so the next pass rereads the operation result and
	 * the state-based visibility.
	 */
	public void setViewModel(ProductSearchViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 16L;
		}
		this.notifyPropertyChanged(IndexConstants.FOURTH_VALUE);
		super.requestRebind();
	}
	
	/**
	 * Only the FIRST_VALUE field id counts as a value change; it marks value 1, inside mask 49.
	 */
	public final boolean onChangeCameraStatus(LiveData CameraStatus, int fieldId) {
		if (fieldId == IndexConstants.FIRST_VALUE) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	
	public final boolean onChangeScanState(LiveData ScanState, int fieldId) {
		if (fieldId == IndexConstants.FIRST_VALUE) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Index 1 opens the article-number dialog and index 3 exits the scanner, each only when its
	 * variable is set; any other index does nothing.
	 */
	@Override
	public final void onItemClick(int index, View view) {
		switch (index) {
			case 1: {
				ScannerDialogs cameraController = this.cameraController;
				if (cameraController != null) {
					cameraController.showArticleNumberInputDialog();
				}
				break;
			}
			case 3: {
				ScannerUi scanHandler = this.scanHandler;
				if (scanHandler != null) {
					scanHandler.exitScanner();
				}
				break;
			}
		}
	}
	
	/**
	 * The index is not checked because the torch toggle is the only checked-change source created
	 * here; isChecked goes straight to setTorch.
	 */
	@Override
	public final void onItemChecked(int index, CompoundButton buttonView, boolean isChecked) {
		ScannerUi scanHandler = this.scanHandler;
		if (scanHandler != null) {
			scanHandler.setTorch(isChecked);
		}
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ScannerDialogs cameraController = this.cameraController;
		ProductSearchViewModel viewModel = this.viewModel;
		boolean DialogVisibilityBooleanTrueFALSE = false;
		Result CameraStatusValue = null;
		LiveData DialogVisibility = null;
		LiveData CameraStatus = null;
		// Mask 42 is 32 + 8 + 2: a full invalidation, a new camera controller, or a change in its
		// visibility data. For example, setCameraController alone gives 8 & 42 = 8, so this block
		// runs.
		if ((dirtyFlags & 42) != 0) {
			DialogVisibility = cameraController != null ? cameraController.getDialogVisibilityData() : null;
			// Registering again on each pass moves observation to the current LiveData, or drops
			// it when the controller is null.
			this.updateLiveDataRegistration(1, DialogVisibility);
			Boolean DialogVisibilityBooleanTrue = null;
			if (DialogVisibility != null) {
				DialogVisibilityBooleanTrue = (Boolean) DialogVisibility.getValue();
			}
			// safeUnbox yields false when the controller, its data or the data's value is null.
			DialogVisibilityBooleanTrueFALSE = ViewDataBinding.safeUnbox(DialogVisibilityBooleanTrue);
		}
		// Mask 49 is 32 + 16 + 1: a full invalidation, a new view model, or a change in its
		// operation data.
		if ((dirtyFlags & 49) != 0) {
			CameraStatus = viewModel != null ? viewModel.getOperation() : null;
			this.updateLiveDataRegistration(0, CameraStatus);
			CameraStatusValue = null;
			if (CameraStatus != null) {
				CameraStatusValue = (Result) CameraStatus.getValue();
			}
		}
		// Bit 0x20 is only set by a full invalidation, so listeners are attached once
		if ((dirtyFlags & 32) != 0) {
			this.cameraDistanceHint2.setOnClickListener(this.cameraClickListener);
			ViewExtensions.setStrikeThrough(cameraDistanceHint2, true);
			this.flashContainer.setOnClickListener(this.captureClickListener);
			CompoundButtonBindingAdapter.setListeners(this.torchToggle, this.torchCheckedListener, null);
		}
		if ((dirtyFlags & 49) != 0) {
			ViewExtensions.setHiddenForState(cameraDistanceHint2, CameraStatusValue);
			ViewExtensions.setVisibleForState(progressBar, CameraStatusValue);
			ViewExtensions.setHiddenForState(torchToggle, CameraStatusValue);
		}
		if ((dirtyFlags & 42) != 0) {
			ViewAnimations.fadeView(overlayView, DialogVisibilityBooleanTrueFALSE);
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces the mask rather than OR-ing into it, leaving only 32. Both masks 42 and 49 include
	 * 32, so a single pass refreshes every view and attaches the listeners.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 32L;
		}
		super.requestRebind();
	}
}
