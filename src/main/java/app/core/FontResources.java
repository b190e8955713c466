/*
 * Maps eight font names to consecutive integer identifiers, 2131230720 through 2131230727, in
 * mutable public static fields.
 */
package app.core;

public abstract class FontResources {
  public static int avenir_next_bold = 2131230720;

  public static int avenir_next_demibold = 2131230721;

  public static int avenir_next_medium = 2131230722;

  public static int avenir_next_regular = 2131230723;

  public static int freeland = 2131230724;

  public static int roboto_bold = 2131230725;

  public static int roboto_regular = 2131230726;

  public static int zahrah_for_douglas_semibold = 2131230727;
}
