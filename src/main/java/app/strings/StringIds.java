/*
 * Collects integer identifiers as public static fields, one per label or category name; the class
 * is abstract, so it cannot be instantiated directly.
 */
package app.strings;

public abstract class StringIds {
    /**
     * These fields are not final, so any code can reassign them at runtime.
     */
    public static int colors_category = 2131951778;
    public static int components_category = 2131951800;
    public static int search_label = 2131952196;
    public static int showkase_browser_hide_documentation = 2131952226;
    public static int showkase_browser_show_documentation = 2131952227;
    public static int showkase_title = 2131952228;
    public static int typography_category = 2131952283;
}
