/*
 * Fills two ordinal-indexed int tables, one for Mask.Position and one for BeautyMode, which a
 * switch reads to turn a constant into a fixed case number. The tables are filled once, when the
 * class is first loaded. Each assignment sits in its own try block, so a constant missing from the
 * runtime enum only leaves its slot empty. Every slot that is never set stays 0, and no case uses
 * 0.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

// Ordinal lookup tables for enum switches.
class ApplyEffectCtrl$4 {
   /**
    * The length comes from values(), so every Position ordinal is a valid index, even if constants
    * are added later.
    */
   static final int[] $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position = new int[YMKPrimitiveData.Mask.Position.values().length];
   /**
    * Filled in the static block after the Position entries, not inline.
    */
   static final int[] $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode;

   static {
      // NoSuchFieldError is thrown when the loaded Position enum has no constant with this name;
      // catching it skips only this entry.
      try {
         // Example: if HIGHLIGHT has ordinal 0, slot 0 becomes 1, and a switch that reads
         // table[position.ordinal()] goes to case 1.
         $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.HIGHLIGHT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         // Only HIGHLIGHT and CONTOUR are mapped, so any other Position reads 0 and matches no
         // numbered case.
         $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.CONTOUR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      // Sized from the BeautyMode values at load time, so ordinal() can never index past the end.
      $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode = new int[BeautyMode.values().length];
      try {
         // The case numbers follow the order of this list, 1 to 47, not the enum's own order, so
         // reordering BeautyMode constants does not change which case a mode reaches.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_SHADOW.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         // Each constant gets its own number; if two shared a number, their modes would go to the
         // same case.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_LINES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_LASHES.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_STICK.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.BLUSH.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_CONTACT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         // An empty catch leaves the slot at 0, so a missing SKIN_TONER would take the default
         // path and would not reach case 7.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.SKIN_TONER.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_BROW.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_ART.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_ART_LAYER_2.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }
      try {
         // The 11 here is separate from Position.CONTOUR's 2; the two tables are independent, so
         // one number can mean different cases in each.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_CONTOUR.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_LINER.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.HAIR_DYE.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.TEETH_WHITENER.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }
      try {
         // FACE_RESHAPE starts a run of entries, 15 to 43, that are each still listed one by one;
         // leaving one out would set that mode's slot to 0.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_LEFT.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_RESHAPE_RIGHT.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_LEFT.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.CHIN_RESHAPE_RIGHT.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.CHIN_LENGTH.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_WIDTH.ordinal()] = 22;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_CHEEKBONE.ordinal()] = 23;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.FACE_JAW.ordinal()] = 24;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_SIZE.ordinal()] = 25;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_LENGTH.ordinal()] = 26;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_BRIDGE.ordinal()] = 27;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_TIP.ordinal()] = 28;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_WING.ordinal()] = 29;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.NOSE_WIDTH.ordinal()] = 30;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_SIZE.ordinal()] = 31;
      } catch (NoSuchFieldError e) {
      }
      try {
         // EYE_SIZE, EYE_SIZE_LEFT and EYE_SIZE_RIGHT get 31, 32 and 33, so a switch can tell the
         // two sides apart from the whole.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_LEFT.ordinal()] = 32;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_SIZE_RIGHT.ordinal()] = 33;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_WIDTH.ordinal()] = 34;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_HEIGHT.ordinal()] = 35;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_DISTANCE.ordinal()] = 36;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EYE_SLANT.ordinal()] = 37;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_SIZE.ordinal()] = 38;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_WIDTH.ordinal()] = 39;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT.ordinal()] = 40;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_UPPER.ordinal()] = 41;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_HEIGHT_LOWER.ordinal()] = 42;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.LIP_PEAK.ordinal()] = 43;
      } catch (NoSuchFieldError e) {
      }
      try {
         // Example: CUBE_EYEWEAR is looked up by its ordinal at runtime and always gives 44,
         // whatever position it holds in the enum.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.CUBE_EYEWEAR.ordinal()] = 44;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.REAL_3D_EYEWEAR.ordinal()] = 45;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.EARRINGS.ordinal()] = 46;
      } catch (NoSuchFieldError e) {
      }
      try {
         // The last entry; any BeautyMode constant not listed above keeps 0 in this table.
         $SwitchMap$com$renvivel$syvera$ymk$model$BeautyMode[BeautyMode.SKIN_SMOOTHER.ordinal()] = 47;
      } catch (NoSuchFieldError e) {
      }
   }
}
