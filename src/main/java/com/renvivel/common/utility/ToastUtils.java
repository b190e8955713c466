/*
 * Keeps the last created Toast in one static field shared with CenterToastRunnable, which replaces
 * it on each showCenterToast call. showCenterToast posts that work to the UI thread.
 */
package com.renvivel.common.utility;

import android.widget.Toast;

import com.renvivel.common.PfCommons;

public final class ToastUtils {

    private static Toast toast = null;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast toast) {
        ToastUtils.toast = toast;
        return toast;
    }

    private ToastUtils() {
        // no instance
    }

    /**
     * Show text message at center
     * @param text message
     */
    public static void showCenterToast(String text) {
        PfCommons.runOnUiThread(new CenterToastRunnable(text));
    }

}
