/*
 * Callback with one method, which receives the chosen Selection.
 */
package unnamed;

public interface Listener {
  void onSelected(Selection selection);
}
