package unnamed;

/**
 * Predicate over T; matches returns true for objects that pass.
 */
public interface Filter<T> {

    /**
     * 过滤器
     * @param o 需要过滤的对象
     */
    boolean matches(T o);

}
