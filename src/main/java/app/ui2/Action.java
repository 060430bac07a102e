/*
 * A single callback with no arguments, run through perform.
 */
package app.ui2;

public interface Action {

  void perform();
}
