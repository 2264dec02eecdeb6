package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image view target that starts an Animatable resource once it is set. onStop stops it and b()
 * restarts it.
 */
public abstract class AnimatableImageTarget<Z> extends com.bumptech.glide.request.target.c<ImageView, Z>
        implements com.bumptech.glide.request.transition.d.a {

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
     * The field holds the current resource only when that resource animates, so start and stop
     * never act on a previous one.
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
     * The resource is shown before it starts animating.
     */
    private void updateResource(@Nullable Z resource) {
        setResource(resource);
        startIfAnimatable(resource);
    }

    @Override
    public void b() {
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
    public void p(@Nullable Drawable placeholder) {
        super.p(placeholder);
        updateResource(null);
        e(placeholder);
    }

    @Override
    public void r(@Nullable Drawable errorDrawable) {
        super.r(errorDrawable);
        updateResource(null);
        e(errorDrawable);
    }

    @Override
    public void t(@Nullable Drawable placeholder) {
        super.t(placeholder);
        // Stop the running animation first, because updateResource(null) drops the reference
        // without stopping it.
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        e(placeholder);
    }

    @Override
    public void d(@NonNull Z resource, @Nullable com.bumptech.glide.request.transition.d<? super Z> transition) {
        // When the transition returns true from a, setResource is skipped and only the animation
        // is started.
        if (transition == null || !transition.a(resource, this)) {
            updateResource(resource);
        } else {
            startIfAnimatable(resource);
        }

    }

    @Override
    public void e(Drawable resource) {
        ((ImageView) b).setImageDrawable(resource);
    }

    @Nullable
    @Override
    public Drawable f() {
        return ((ImageView) b).getDrawable();
    }
}
