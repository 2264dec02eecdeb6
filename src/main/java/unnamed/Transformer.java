package unnamed;

/**
 * 一种转换接口，支持从一种类型转换到另一种类型。转换是通过{@link #apply}函数完成的
 */
public interface Transformer<I, O> {
    O apply(I i);
}
