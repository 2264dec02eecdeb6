/*
 * Iterable subtype that only redeclares iterator() and adds no other methods.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterable<T> extends Iterable<T> {
  @Override
  Iterator<T> iterator();
}
