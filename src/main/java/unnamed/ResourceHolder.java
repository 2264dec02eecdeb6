/*
 * Generic holder exposing a non-null resource, its class, a size and a recycle call.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 资源容器接口
 */
public interface ResourceHolder<Z> {
     @NonNull
     Z get();

     @NonNull
     Class<Z> getResourceClass();

     int getSize();

     void recycle();
 }
