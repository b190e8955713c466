/*
 * Stateless RxJava Function, shared as one instance, that maps an InitResponse to whatever
 * SdkInitHandler.updateSettingsByResponse returns.
 */
package com.renvivel.syvera.ymk.kernelctrl.networktaskmanager;

import com.renvivel.syvera.ymk.kernelctrl.networkmanager.task.InitResponse;
import io.reactivex.functions.Function;

final class InitResponseMapper
    implements Function
{
    /**
     * Built once in the static initializer; sharing it is possible because the class holds no
     * other state.
     */
    private static final InitResponseMapper INSTANCE;

    static 
    {
        INSTANCE = new InitResponseMapper();
    }

    private InitResponseMapper()
    {
    }

    public static Function getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj)
    {
        return SdkInitHandler.updateSettingsByResponse((InitResponse)obj);
    }
}
