/*
 * Declares the views of the mirror screen as final fields, together with the current view model.
 * The constructor fills the fields once from views the subclass has already looked up. Subclasses
 * supply setViewModel, which stores the model and schedules a rebind. No static bind or inflate
 * helper is declared here.
 */
package app.seldaro.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talsarex.seldaro.ui.SeldaRoVM;

public abstract class MirrorBinding extends ViewDataBinding {
  public SeldaRoVM viewModel;
  public final ImageView mirrorImage;
  public final ConstraintLayout container;
  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageButton closeButton;
  public final ProgressBar progressBar;

  /**
   * Views arrive in the order the subclass passes them and are stored as given, with no null
   * checks.
   */
  public MirrorBinding(Object bindingComponent, View root, int localFieldCount, ImageView mirrorImage,
      ConstraintLayout container, TextView titleText, TextView subtitleText, ImageButton closeButton,
      ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.mirrorImage = mirrorImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(SeldaRoVM viewModel);
}
