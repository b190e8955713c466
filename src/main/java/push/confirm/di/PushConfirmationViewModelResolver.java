/*
 * Returns the view model class name from PushConfirmationViewModelName after passing it through
 * ValueResolver's not-null check.
 */
package push.confirm.di;

import messaging.MessageCenter;

import resolve.ValueResolver;

public abstract class PushConfirmationViewModelResolver implements MessageCenter {
  public static String resolveViewModel() {
    return (String) ValueResolver.checkNotNull(PushConfirmationViewModelName.viewModelClassNameValue());
  }
}
