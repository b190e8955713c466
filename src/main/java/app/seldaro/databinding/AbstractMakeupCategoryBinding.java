/*
 * Data binding base for the item_makeup_category layout: it holds the bound MakeUpCategoryItem and
 * the name text, selection icon and root layout views that a subclass passes in. Static inflate
 * and bind attach it to an already created view, and subclasses implement setItem to store the
 * item and schedule a rebind.
 */
package app.seldaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import app.colors.di.MakeUpCategoryItem;
import app.resources4.LayoutIds;

public abstract class AbstractMakeupCategoryBinding extends ViewDataBinding {

    public MakeUpCategoryItem item;
    public final TextView nameView;
    public final ImageView selectedIcon;
    public final ConstraintLayout rootLayout;

    public AbstractMakeupCategoryBinding(Object obj, View view, int i,
            TextView textView,
            ImageView imageView,
            ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.nameView = textView;
        this.selectedIcon = imageView;
        this.rootLayout = constraintLayout;
    }

    public static AbstractMakeupCategoryBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Binds the existing view as the item_makeup_category layout, with obj as the binding
     * component.
     */
    public static AbstractMakeupCategoryBinding bind(View view, Object obj) {
        return (AbstractMakeupCategoryBinding) ViewDataBinding.bind(obj, view,
                LayoutIds.item_makeup_category);
    }


    public abstract void setItem(MakeUpCategoryItem makeupCategoryItem);
}
