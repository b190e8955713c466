/*
 * Empty abstract base that joins three externally defined interfaces into one type.
 */
package app.resources10;

public abstract class BaseServiceComponent implements c20.d_2, g20.c_2.d_2, j20.a_2 {
}
