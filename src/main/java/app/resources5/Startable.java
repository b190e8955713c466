/*
 * Single-method contract where implementers define start(), taking no arguments and returning
 * nothing.
 */
package app.resources5;

public interface Startable {
  void start();
}
