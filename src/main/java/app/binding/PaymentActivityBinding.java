/*
 * Abstract binding for the payment activity layout; it holds the layout's WebView and inflates the
 * layout into a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import app.resources10.LayoutRes;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentActivityBinding extends ViewDataBinding {

    public final WebView webView;

    public PaymentActivityBinding(Object bindingComponent, View view, int localFieldCount, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.webView = webView;
    }

    public static PaymentActivityBinding inflate(LayoutInflater layoutInflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    public static PaymentActivityBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates activity_payment with no parent and without attaching, passing obj as the
        // binding component. The cast relies on the binding generated for that layout.
        return (PaymentActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes.activity_payment, null, false, obj);
    }
}
