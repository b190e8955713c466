/*
 * Callback that a component implements to fill in the dependencies of a
 * PushConfirmationDialogFragment.
 */
package push.confirm.di;

import com.talsarex.push.ui.pushconfirm.PushConfirmationDialogFragment;

public interface PushConfirmationFragmentInjector {
  void injectFragment(PushConfirmationDialogFragment dialogFragment);
}
