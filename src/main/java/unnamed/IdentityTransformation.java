/*
 * Glide transcoder whose transcode hands back the given resource unchanged, with one shared
 * instance serving every resource type.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * 原样返回资源的转换类
 *
 * @param <Z> 资源类型
 */
public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
  private static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // The unchecked cast holds because transcode never reads or changes the resource, whatever Z
    // is.
    return (ResourceTranscoder<Z, Z>) INSTANCE;
  }

  @Override public Resource<Z> transcode(Resource<Z> resource, Options options) {
    return resource;
  }
}
