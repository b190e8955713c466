/*
 * Marks the skin care module as present. ModuleConfig finds it by class name and reads its name
 * and version, which always equal BUILD_VERSION.
 */
package com.renvivel.syvera.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleSkinCare implements ModuleConfig.Provider {

  public ModuleSkinCare() {}

  @Override
  public String getModuleName() {
    return "SyveRaSkinCare";
  }

  @Override
  public String getVersionName() {
    return ModuleConfig.BUILD_VERSION;
  }
}
