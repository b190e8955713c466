/*
 * Maps each YMKPrimitiveData.Mask.Position ordinal to a case number: UPPER to 1, LOWER to 2 and
 * NONE to 3. Any other ordinal stays 0.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

/* package */class MaskPositionSwitchMap
{
    static final int[] $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position = new int[YMKPrimitiveData.Mask.Position.values().length];

    static
    {
        // Each assignment has its own try block, so if one constant is absent at run time only
        // that slot stays 0 and class initialisation still succeeds.
        try
        {
            $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.UPPER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.LOWER.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$renvivel$syvera$ymk$model$YMKPrimitiveData$Mask$Position[YMKPrimitiveData.Mask.Position.NONE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
