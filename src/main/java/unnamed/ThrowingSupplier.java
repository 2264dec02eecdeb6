/*
 * Supplies one value per call and may throw any checked exception.
 */
package unnamed;

public interface ThrowingSupplier<T> {
    T getValue() throws Exception;
}
