package app.aldabex;

import android.content.Context;

import com.aldabex.mobile.fortersdk.b_2;

public abstract class MobileIdProvider {

    public static String getMobileId(Context context) {
        return b_2.b().n(context);
    }
}
