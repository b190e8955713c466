package app.inbox3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources2.PushTemplateLayout;

import u5.n_2;

/**
 * Base binding for the push inbox details layout, which shows a progress bar, text and a web view.
 */
public abstract class LanneZaDetailsBinding extends n_2 {
	public final ProgressBar progressBar;

	public final TextView messageText;

	public final WebView webView;

	public LanneZaDetailsBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView messageText, WebView webView) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
		this.messageText = messageText;
		this.webView = webView;
	}

	public static LanneZaDetailsBinding bind(View root) {
		// Called before binding with no component, so the default component is in place.
		u5.f_2.d();
		return bindWithComponent(root, null);
	}

	public static LanneZaDetailsBinding bindWithComponent(View root, Object bindingComponent) {
		// Binding fails if the root was not inflated from fragment_push_inbox_details.
		return (LanneZaDetailsBinding) n_2.j(bindingComponent, root, PushTemplateLayout.fragment_push_inbox_details);
	}
}
