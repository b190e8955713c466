/*
 * Data binding base for the item_color layout that exposes the bound ColorSwatchItem; inflate and
 * bind attach it to an existing view, and subclasses implement setColor.
 */
package app.seldaro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.colors.di.ColorSwatchItem;
import app.resources4.LayoutIds;

public abstract class AbstractColorBinding extends ViewDataBinding {

    public ColorSwatchItem color;

    public AbstractColorBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static AbstractColorBinding inflate(View view) {
        // The default component fetched here is discarded; bind then passes null as the component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static AbstractColorBinding bind(View view, Object obj) {
        return (AbstractColorBinding) ViewDataBinding.bind(obj, view,
                LayoutIds.item_color);
    }

    public abstract void setColor(ColorSwatchItem colorItem);
}
