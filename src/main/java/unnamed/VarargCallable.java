/*
 * Function that takes any number of untyped arguments through call and returns R, typed as a
 * Kotlin function.
 */
package unnamed;

/**
 * 可变参数调用接口，由{@link #call}执行。
 */
public interface VarargCallable<R> extends kotlin.Function<R> {
    R call(Object... args);
}
