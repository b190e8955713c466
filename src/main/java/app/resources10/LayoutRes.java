package app.resources10;

/**
 * Layout ids of the main module's data-bound layouts.
 */
public final class LayoutRes {
    public static final int activity_main = resources.R.layout.activity_main;
    public static final int splash = resources.R.layout.splash;
    public static final int activity_payment = resources.R.layout.activity_payment;
    public static final int activity_settings = resources.R.layout.activity_settings;
    public static final int activity_feedback_form = resources.R.layout.activity_feedback_form;
    public static final int fragment_dialog_feedback = resources.R.layout.fragment_dialog_feedback;
}
