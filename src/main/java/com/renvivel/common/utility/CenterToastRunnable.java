/*
 * Runnable, posted to the UI thread by ToastUtils.showCenterToast, that cancels the toast
 * ToastUtils last stored. It then builds, stores and shows a long toast centered horizontally and
 * vertically on screen.
 */
package com.renvivel.common.utility;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.widget.Toast;

import com.renvivel.common.PfCommons;

final class CenterToastRunnable implements Runnable {

    final String message;

    public CenterToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {

        if (ToastUtils.getToast() != null) {
            ToastUtils.getToast().cancel();
        }

        final Spannable centeredText = new SpannableString(message);
        // The alignment span covers the whole message, so multi-line text is also centered inside
        // the toast.
        centeredText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ToastUtils.setToast(Toast.makeText(PfCommons.getApplicationContext(), centeredText, Toast.LENGTH_LONG));
        ToastUtils.getToast().setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.CENTER_VERTICAL, 0, 0);
        ToastUtils.getToast().show();
    }
}
