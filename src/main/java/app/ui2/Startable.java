/*
 * Something that begins its work when start is called.
 */
package app.ui2;

public interface Startable {

  void start();
}
