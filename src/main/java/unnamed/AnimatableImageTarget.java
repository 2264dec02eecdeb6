/*
 * Shows a loaded resource, or a placeholder or error drawable, in an ImageView, and starts and
 * stops animated resources with the host lifecycle. Each load callback goes through
 * updateResource, which hands the resource to the subclass's setResource and then keeps it in
 * animatable if it is Animatable, starting it. Placeholders and errors pass null, which clears the
 * kept animation. onStart and onStop resume and pause whatever animation is kept.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageTarget<Z> extends com.bumptech.glide.request.target.ViewTarget<ImageView, Z>
        implements com.bumptech.glide.request.transition.Transition.ViewAdapter {

    @Nullable
    private Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    @Deprecated
    public AnimatableImageTarget(ImageView view, boolean waitForLayout) {
        super(view, waitForLayout);
    }

    public abstract void setResource(@Nullable Z resource);

    /**
     * The kept reference is what onStart and onStop act on. A non-animatable or null resource sets
     * it to null, so later lifecycle calls do nothing.
     */
    private void startIfAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            ((Animatable) resource).start();
        } else {
            animatable = null;
        }
    }

    /**
     * setResource runs first, and only then is the same resource checked and started as an
     * animation.
     */
    private void updateResource(@Nullable Z resource) {
        setResource(resource);
        startIfAnimatable(resource);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Passing null drops the previous resource's animation before the placeholder is shown, so
        // onStart cannot restart it.
        updateResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        updateResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stops the running animation before updateResource(null) drops the reference, since
        // afterwards no handle is left to stop it.
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Z> transition) {
        // When the transition returns true from transition, setResource is skipped and only the animation
        // is started.
        if (transition == null || !transition.transition(resource, this)) {
            updateResource(resource);
        } else {
            startIfAnimatable(resource);
        }

    }

    /**
     * Besides showing placeholders, this is the ViewAdapter hook a transition uses to put its own
     * drawable into the view.
     */
    @Override
    public void setDrawable(Drawable resource) {
        view.setImageDrawable(resource);
    }

    @Nullable
    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }
}
