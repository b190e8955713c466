package app.resources10;

/**
 * This file contains all resource IDs of type Font for this app.
 */
public abstract class FontRes {

    /**
     * Font: avenir_next_bold
     */
    public static int avenir_next_bold = /* font */ 2131230720;
    /**
     * Font: avenir_next_demibold
     */
    public static int avenir_next_demibold = /* font */ 2131230721;
    /**
     * Font: avenir_next_medium
     */
    public static int avenir_next_medium = /* font */ 2131230722;
    /**
     * Font: avenir_next_regular
     */
    public static int avenir_next_regular = /* font */ 2131230723;
    /**
     * Font: freeland
     */
    public static int freeland = /* font */ 2131230724;
    /**
     * Font: roboto_bold
     */
    public static int roboto_bold = /* font */ 2131230725;
    /**
     * Font: roboto_regular
     */
    public static int roboto_regular = /* font */ 2131230726;
    /**
     * This font ID, 2131230727, is 0x7F080007. Fonts use type byte 0x08 and start at entry 0, so
     * this eighth font ends the consecutive run that begins at 2131230720.
     */
    public static int zahrah_for_douglas_semibold = /* font */ 2131230727;
}
