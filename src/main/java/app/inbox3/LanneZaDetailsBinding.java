/*
 * Abstract binding for the push inbox details layout, exposing a progress bar, a text view and a
 * WebView. bind and bindWithComponent attach it to an already inflated root view for the
 * fragment_push_inbox_details layout.
 */
package app.inbox3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources2.PushTemplateLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LanneZaDetailsBinding extends ViewDataBinding {
	public final ProgressBar progress;

	public final TextView text;

	public final WebView webView;

	public LanneZaDetailsBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView messageText, WebView webView) {
		super(bindingComponent, root, localFieldCount);
		this.progress = progressBar;
		this.text = messageText;
		this.webView = webView;
	}

	public static LanneZaDetailsBinding bind(View root) {
		// The default component is fetched but not used; binding always passes a null component.
		DataBindingUtil.getDefaultComponent();
		return bindWithComponent(root, null);
	}

	public static LanneZaDetailsBinding bindWithComponent(View root, Object bindingComponent) {
		return (LanneZaDetailsBinding) bind(bindingComponent, root, PushTemplateLayout.fragment_push_inbox_details);
	}
}
