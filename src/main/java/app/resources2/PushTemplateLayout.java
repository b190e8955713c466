package app.resources2;

/** Layout ids of the push templates and the LanneZa inbox screens. */
public final class PushTemplateLayout {
    public static final int push_custom_template_small = R.layout.push_custom_template_small;
    public static final int push_custom_template_large = R.layout.push_custom_template_large;
    public static final int activity_push_inbox = R.layout.activity_push_inbox;
    public static final int fragment_push_inbox_details = R.layout.fragment_push_inbox_details;
    public static final int fragment_push_inbox_list = R.layout.fragment_push_inbox_list;
    public static final int inbox_empty_content = R.layout.inbox_empty_content;
    public static final int view_inbox_list_item = R.layout.view_inbox_list_item;

    private PushTemplateLayout() {
    }
}
