/*
 * Detects at class initialization which optional feature modules are present by loading each known
 * Provider class by name. It exposes the result as SUPPORT_ flags and can check that every present
 * module reports BUILD_VERSION. Detection runs once: the provider fields are built in declaration
 * order, then the flags read them, then the static block logs each flag. A missing or
 * unconstructible module leaves its provider null and its flag false. checkModuleVersion skips
 * those and throws VersionMismatchError on the first present module whose version differs.
 */
package com.renvivel.syvera.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.exceptions.VersionMismatchError;

public final class ModuleConfig {
  public static final String BUILD_VERSION = "4.2.0.64111619";

  /**
   * Each module class implements this and needs a public no-argument constructor, because
   * createProvider instantiates it by reflection.
   */
  public static interface Provider {
    String getModuleName();

    String getVersionName();
  }

  private static final Provider faceTrackingModule =
      createProvider("com.renvivel.syvera.internal.ModuleFaceTracking");

  private static final Provider makeupModule =
      createProvider("com.renvivel.syvera.internal.ModuleCosmetic");

  private static final Provider effectProfileModule =
      createProvider("com.renvivel.syvera.internal.ModuleEffectProfile");

  private static final Provider hairCareModule =
      createProvider("com.renvivel.syvera.internal.ModuleHairCare");

  private static final Provider productHandlerModule =
      createProvider("com.renvivel.syvera.internal.ModuleProductHandler");

  private static final Provider shadeFinderModule =
      createProvider("com.renvivel.syvera.internal.ModuleShadeFinder");

  private static final Provider skinCareModule =
      createProvider("com.renvivel.syvera.internal.ModuleSkinCare");

  private static final Provider ycpFeaturesModule =
      createProvider("com.renvivel.syvera.internal.ModuleYcpFeatures");

  private static final Provider faceAttributeModule =
      createProvider("com.renvivel.syvera.internal.ModuleFaceAttribute");

  private static final Provider nailModule =
      createProvider("com.renvivel.syvera.internal.ModuleNail");

  private static final Provider nailProfileModule =
      createProvider("com.renvivel.syvera.internal.ModuleNailProfile");

  /**
   * These must stay below the provider fields: static fields initialize in textual order, so
   * reading a provider before its own initializer has run would see null and give false.
   */
  public static final boolean SUPPORT_FACE_TRACKING = faceTrackingModule != null;
  public static final boolean SUPPORT_MAKEUP = makeupModule != null;
  public static final boolean SUPPORT_HAIR_CARE = hairCareModule != null;
  public static final boolean SUPPORT_SHADE_FINDER = shadeFinderModule != null;
  public static final boolean SUPPORT_SKIN_CARE_3 = skinCareModule != null;
  public static final boolean SUPPORT_EFFECT_PROFILE = effectProfileModule != null;
  public static final boolean SUPPORT_PRODUCT_HANDLER = productHandlerModule != null;
  public static final boolean SUPPORT_YCP_FEATURES = ycpFeaturesModule != null;
  public static final boolean SUPPORT_FACE_ATTRIBUTE = faceAttributeModule != null;
  public static final boolean SUPPORT_NAIL = nailModule != null;
  public static final boolean SUPPORT_NAIL_PROFILE = nailProfileModule != null;

  static {
    Log.d("ModuleConfig", "SUPPORT_FACE_TRACKING=" + SUPPORT_FACE_TRACKING);
    Log.d("ModuleConfig", "SUPPORT_MAKEUP=" + SUPPORT_MAKEUP);
    Log.d("ModuleConfig", "SUPPORT_HAIR_CARE=" + SUPPORT_HAIR_CARE);
    Log.d("ModuleConfig", "SUPPORT_SHADE_FINDER=" + SUPPORT_SHADE_FINDER);
    Log.d("ModuleConfig", "SUPPORT_SKIN_CARE_3=" + SUPPORT_SKIN_CARE_3);
    Log.d("ModuleConfig", "SUPPORT_EFFECT_PROFILE=" + SUPPORT_EFFECT_PROFILE);
    Log.d("ModuleConfig", "SUPPORT_PRODUCT_HANDLER=" + SUPPORT_PRODUCT_HANDLER);
    Log.d("ModuleConfig", "SUPPORT_YCP_FEATURES=" + SUPPORT_YCP_FEATURES);
    Log.d("ModuleConfig", "SUPPORT_FACE_ATTRIBUTE=" + SUPPORT_FACE_ATTRIBUTE);
    Log.d("ModuleConfig", "SUPPORT_NAIL=" + SUPPORT_NAIL);
    Log.d("ModuleConfig", "SUPPORT_NAIL_PROFILE=" + SUPPORT_NAIL_PROFILE);
  }

  @Nullable
  private static Provider createProvider(@NonNull String className) {
    try {
      // A class that exists but does not implement Provider fails this cast with
      // ClassCastException. That exception, like any constructor failure, is caught below and
      // yields null.
      return (Provider) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      // A missing class is how an absent module shows up, so it logs at debug level, while the
      // other failures log as errors.
      Log.d("ModuleConfig", "[getProvider] No " + className + " definition found");
    } catch (NoSuchMethodException e) {
      Log.e("ModuleConfig", "[getProvider] No default constructor for " + className);
    } catch (Throwable e) {
      Log.e("ModuleConfig", "[getProvider] Failed to invoke default constructor of " + className + " because of " + e.getClass().getSimpleName());
    }
    return null;
  }

  private static void verifyModuleVersions(@NonNull Provider... providers) {
    for (Provider provider : providers) {
      if (provider == null) {
        continue;
      }
      // TextUtils.equals treats null as unequal to a non-null string, so a provider returning a
      // null version also throws.
      if (!TextUtils.equals(BUILD_VERSION, provider.getVersionName())) {
        throw new VersionMismatchError("Expected module version of '" + provider.getModuleName() + "' is " + BUILD_VERSION + " but " + provider.getVersionName());
      }
    }
  }

  private ModuleConfig() {}

  /**
   * Passes all eleven providers. Absent ones are null and skipped, so the check only covers
   * modules that were found.
   */
  public static void checkModuleVersion() {
    verifyModuleVersions(
        faceTrackingModule,
        makeupModule,
        effectProfileModule,
        hairCareModule,
        productHandlerModule,
        shadeFinderModule,
        skinCareModule,
        ycpFeaturesModule,
        faceAttributeModule,
        nailModule,
        nailProfileModule
    );
  }
}
