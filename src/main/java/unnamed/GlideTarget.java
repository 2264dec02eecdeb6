/*
 * Target of an image load. It reports its size through a SizeChangeListener, holds the current
 * Request, and receives placeholder, error, clear and ready callbacks; as a LifecycleListener it
 * also gets start, stop and destroy events.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

public interface GlideTarget<R> extends LifecycleListener {
  /**
   * Equal to Integer.MIN_VALUE.
   */
  int NO_OVERRIDE = -2147483648;

  void getSize(@NonNull SizeChangeListener listener);

  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  @Nullable
  Request getRequest();

  void setRequest(@Nullable Request request);

  void removeCallback(@NonNull SizeChangeListener listener);

  void onLoadStarted(@Nullable Drawable placeholder);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onLoadCleared(@Nullable Drawable placeholder);
}
