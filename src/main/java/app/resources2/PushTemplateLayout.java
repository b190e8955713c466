package app.resources2;

/** Layout ids of the push templates and the LanneZa inbox screens. */
public final class PushTemplateLayout {
    public static final int push_custom_template_small = R.layout.push_custom_template_small;
    public static final int push_custom_template_large = R.layout.push_custom_template_large;

    private PushTemplateLayout() {
    }
}
