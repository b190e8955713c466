/*
 * Single-method mapping from one untyped value to another.
 */
package app.callbacks;

public interface Transformer {
    Object transform(Object param);
}
