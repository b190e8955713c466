/*
 * Returns a fixed, fully qualified view model class name as a string constant.
 */
package push.confirm.di;

public abstract class PushConfirmationViewModelName {
  public static String viewModelClassNameValue() {
    return "com.talsarex.push.ui.pushconfirm.PushConfirmationDialogVM";
  }
}
