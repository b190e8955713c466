/*
 * Empty abstract base that joins four externally defined interfaces into one type.
 */
package app.resources10;

public abstract class BaseComponent implements c20.b_2, h20.a_2.a_3, h20.b_2.d_2, j20.a_2 {
}
