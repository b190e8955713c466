// Stand-in for the camera behind zxing's scanner view: no camera opens; a code shown to it (feed) reaches the decode callback with its frame.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class DecoratedBarcodeView extends FrameLayout {
    private BarcodeCallback callback;
    private boolean previewing;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the intent, which the library reads for scan formats and camera options.
     */
    public void initializeFromIntent(Intent intent) {
    }

    public void decodeContinuous(BarcodeCallback callback) {
        this.callback = callback;
    }

    public void resume() {
        previewing = true;
    }

    public void pause() {
        previewing = false;
    }

    /**
     * Both torch calls are empty here, whereas the library switches the camera light.
     */
    public void setTorchOn() {
    }

    public void setTorchOff() {
    }

    /** Shows a code to the camera: while previewing with a callback set, it is decoded; returns whether it was. */
    public boolean feed(final String text, BarcodeFormat format, final Bitmap frame) {
        if (!previewing || callback == null) return false;
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, format), null) {
            @Override
            public Bitmap getBitmap() {
                return frame;
            }
        });
        return true;
    }
}
