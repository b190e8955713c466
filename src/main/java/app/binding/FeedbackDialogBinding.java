/*
 * Abstract binding base that holds a LinearLayout root and two TextViews, and resolves an already
 * inflated view into its generated binding by layout id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.R.layout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackDialogBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView titleView;
    public final TextView messageView;

    public FeedbackDialogBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = linearLayout;
        this.titleView = textView;
        this.messageView = textView2;
    }

    public static FeedbackDialogBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FeedbackDialogBinding bind(View view, Object obj) {
        // ViewDataBinding.bind looks up the binding registered for fragment_dialog_feedback, and
        // the cast relies on that binding being of this type.
        return (FeedbackDialogBinding) ViewDataBinding.bind(obj, view, layout.fragment_dialog_feedback);
    }
}
