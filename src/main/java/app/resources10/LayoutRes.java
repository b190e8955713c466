package app.resources10;

/**
 * Layout ids of the main module's data-bound layouts.
 */
public final class LayoutRes {
    public static final int activity_payment = resources.R.layout.activity_payment;
}
