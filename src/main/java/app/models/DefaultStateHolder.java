/*
 * StateHolderBase subclass that adds nothing beyond a public no-argument constructor.
 */
package app.models;

import state.StateHolderBase;

public final class DefaultStateHolder extends StateHolderBase {
  public DefaultStateHolder() {
    super();
  }
}
