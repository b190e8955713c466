/*
 * Marks the face tracking module as present. ModuleConfig finds it by class name and reads its
 * name and version, which always equal BUILD_VERSION.
 */
package com.renvivel.syvera.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleFaceTracking implements ModuleConfig.Provider {

  public ModuleFaceTracking() {}

  @Override
  public String getModuleName() {
    return "SyveRaFaceTracking";
  }

  @Override
  public String getVersionName() {
    return ModuleConfig.BUILD_VERSION;
  }
}
