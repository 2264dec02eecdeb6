package unnamed;

import com.bumptech.glide.load.Options;

/**
 * Stands for Glide's resource transcoder as the Resource copy in this tree (ResourceHolder) uses
 * it: turns one resource into another.
 */
public interface Transformation<Z, R> {
    ResourceHolder<R> transform(ResourceHolder<Z> resource, Options options);
}
