/*
 * Holds eight font IDs as public static, non-final int fields on an abstract class, consecutive
 * from 2131230720 to 2131230727 in name order.
 */
package app.resources7;

// Canonical font IDs

public abstract class FontIds {

  public static int avenir_next_bold         = 2131230720;
  public static int avenir_next_demibold     = 2131230721;
  public static int avenir_next_medium       = 2131230722;
  public static int avenir_next_regular      = 2131230723;
  public static int freeland                 = 2131230724;
  public static int roboto_bold              = 2131230725;
  public static int roboto_regular           = 2131230726;
  public static int zahrah_for_douglas_semibold = 2131230727;

}
