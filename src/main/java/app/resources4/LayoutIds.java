package app.resources4;

/** Layout ids of the beauty-mirror layouts (the R.layout names the bindings and screens use). */
public final class LayoutIds {
    public static final int action_view_basket = resources.R.layout.action_view_basket;
    public static final int activity_beauty_mirror = resources.R.layout.activity_beauty_mirror;
    public static final int fragment_products = resources.R.layout.fragment_products;
    public static final int fragment_select_color = resources.R.layout.fragment_select_color;
    public static final int fragment_select_looks = resources.R.layout.fragment_select_looks;
    public static final int fragment_start_beauty_mirror = resources.R.layout.fragment_start_beauty_mirror;
    public static final int fragment_taken_picture = resources.R.layout.fragment_taken_picture;
    public static final int include_image_processing = resources.R.layout.include_image_processing;
    public static final int item_color = resources.R.layout.item_color;
    public static final int item_look = resources.R.layout.item_look;
    public static final int item_makeup_category = resources.R.layout.item_makeup_category;
    public static final int item_preview = resources.R.layout.item_preview;
    public static final int item_preview_more = resources.R.layout.item_preview_more;
}
