/*
 * Callback contract for an image load. One method reports a failure, where the GlideException may
 * be null; the other delivers the loaded resource of type R together with its DataSource.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {
    boolean onLoadFailed(@Nullable GlideException e, Object model, GlideTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, GlideTarget<R> target, DataSource dataSource, boolean isFirstResource);
}
