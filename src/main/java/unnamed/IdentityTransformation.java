package unnamed;

import com.bumptech.glide.load.Options;

/**
 * 原样返回资源的转换类
 *
 * @param <Z> 资源类型
 */
public class IdentityTransformation<Z> implements Transformation<Z, Z> {
  private static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

  /**
   * One shared instance serves every Z; the cast holds because transform returns its input
   * untouched.
   */
  @SuppressWarnings("unchecked")
  public static <Z> Transformation<Z, Z> get() {
    return (Transformation<Z, Z>) INSTANCE;
  }

  @Override public ResourceHolder<Z> transform(ResourceHolder<Z> resource, Options options) {
    return resource;
  }
}
