/*
 * Passes the class name from SelectColorVmName through k20.b_2.c and casts the result back to
 * String.
 */
package app.colors.di;

public abstract class SelectColorVmResolver implements m20.a_2 {
  public static String resolveVmClass() {
    return (String) k20.b_2.c(SelectColorVmName.vmClassName());
  }
}
