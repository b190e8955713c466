/*
 * Data binding base for the products screen that holds a ProductsVM plus the basket count text and
 * basket icon views; subclasses implement setVm to bind the view model.
 */
package app.seldaro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talsarex.seldaro.ui.bm_products.ProductsVM;

public abstract class AbstractProductsBinding extends ViewDataBinding {

    public ProductsVM vm;
    public final TextView basketCountView;
    public final ImageView basketIconView;

    public AbstractProductsBinding(Object obj, View view, int i,
            TextView textView,
            ImageView imageView) {
        super(obj, view, i);
        this.basketCountView = textView;
        this.basketIconView = imageView;
    }

    public abstract void setVm(ProductsVM productsVM);
}
