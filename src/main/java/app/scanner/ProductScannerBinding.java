/*
 * Abstract binding for the product scanner screen. It holds the barcode view, hints, preview
 * image, overlay, progress bar, torch toggle and a Compose view, plus three variables: the camera
 * controller, the scan handler and the view model. The view fields are final and set once by the
 * constructor, while the variables change through the abstract setters that subclasses implement
 * to schedule rebinding.
 */
package app.scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.compose.ui.platform.ComposeView;

import com.talsarex.scanner.ui.ProductSearchViewModel;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.scanner.di.ScannerDialogs;
import app.scanner2.ScannerUi;

import androidx.databinding.ViewDataBinding;

public abstract class ProductScannerBinding extends ViewDataBinding {
	/**
	 * Handles the camera-hint click and supplies the dialog visibility data that drives the
	 * overlay fade; the click is skipped while this is null.
	 */
	public ScannerDialogs cameraController;

	/**
	 * Receives the exit click and torch toggle changes; each call is skipped while this is null.
	 */
	public ScannerUi scanHandler;

	public ProductSearchViewModel viewModel;

	public final DecoratedBarcodeView barcodeView;

	public final TextView cameraDistanceHint;

	public final ComposeView composeView;

	public final ImageView detectedBarcodePreview;

	public final TextView errorHint;

	public final View overlayView;

	public final ProgressBar progressBar;

	public final ToggleButton torchToggle;

	public ProductScannerBinding(Object bindingComponent, View root, int localFieldCount, DecoratedBarcodeView barcodeView, TextView cameraDistanceHint, ComposeView composeView, ImageView detectedBarcodePreview, TextView errorHint, View overlayView, ProgressBar progressBar, ToggleButton torchToggle) {
		super(bindingComponent, root, localFieldCount);
		this.barcodeView = barcodeView;
		this.cameraDistanceHint = cameraDistanceHint;
		this.composeView = composeView;
		this.detectedBarcodePreview = detectedBarcodePreview;
		this.errorHint = errorHint;
		this.overlayView = overlayView;
		this.progressBar = progressBar;
		this.torchToggle = torchToggle;
	}

	public abstract void setCameraController(ScannerDialogs cameraController);

	public abstract void setScanHandler(ScannerUi scanHandler);

	public abstract void setViewModel(ProductSearchViewModel viewModel);
}
