// Stand-in for the MFE make-up kit's before/after view: shows the engine's frame with make-up, and the camera frame before it.
package com.selverel.mfemakeupkit.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.selverel.mfemakeupkit.MFEMakeupEngine;

public class MFEBeforeAfterMakeupView extends FrameLayout implements MFEMakeupEngine.FrameListener {
    private final ImageView after;
    private final ImageView before;
    private final View divider;
    private float beforeAmount = 0.5f;

    public MFEBeforeAfterMakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        after = new ImageView(context);
        before = new ImageView(context);
        divider = new View(context);
        addView(after, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(before, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(divider, new LayoutParams(2, LayoutParams.MATCH_PARENT));
        setBeforeViewVisible(false);
    }

    public void setup(MFEMakeupEngine engine) {
        engine.addFrameListener(this);
    }

    @Override
    public void onFrame(Bitmap original, Bitmap processed) {
        before.setImageBitmap(original);
        after.setImageBitmap(processed);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setBeforeVisibleAmount(float amount) {
        beforeAmount = amount;
        requestLayout();
    }

    public void setBeforeViewVisible(boolean visible) {
        before.setVisibility(visible ? VISIBLE : GONE);
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int split = Math.round((right - left) * beforeAmount);
        before.setClipBounds(new android.graphics.Rect(0, 0, split, bottom - top));
        divider.layout(split - 1, 0, split + 1, bottom - top);
    }
}
