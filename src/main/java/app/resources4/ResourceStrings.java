/*
 * Five mutable string resource id fields, sorted by name, valued 2131820544 through 2131820548 in
 * order.
 */
package app.resources4;

public abstract class ResourceStrings {

    public static int beauty_mirror_more_products = 2131820544;
    public static int mtrl_badge_content_description = 2131820545;
    public static int ua_mc_description_deleted = 2131820546;
    public static int ua_mc_description_marked_read = 2131820547;
    public static int ua_selected_count = 2131820548;
}
