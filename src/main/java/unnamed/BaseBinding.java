/*
 * Declares the recording sheet's animation, chronometer and wave views as final fields. The
 * subclass constructor finds these views and passes them in. inflate builds the dialog_record
 * layout through DataBindingUtil, which creates the generated implementation. The click listener
 * is held in mListener for the subclass's setClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.R;
import com.selvirel.sla.wavelibrary.view.WaveSurfaceView;

/**
 * Binding for R.layout.dialog_record, the recording sheet: the start/stop animation, the elapsed
 * time and the wave, and the click listener of the animation.
 */
public abstract class BaseBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final WaveSurfaceView waveView;

    @Bindable
    protected View.OnClickListener mListener;

    /**
     * Views are passed by position, so the subclass must keep this order of animation,
     * chronometer, wave.
     */
    protected BaseBinding(Object bindingComponent, View root, int localFieldCount,
            LottieAnimationView animationView, Chronometer chronometer, WaveSurfaceView waveView) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.chronometer = chronometer;
        this.waveView = waveView;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener listener);

    @NonNull
    public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate returns the binding typed for the caller. The result is a
        // BaseBinding only while dialog_record is a data-binding layout whose generated binding
        // extends this class.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_record, root, attachToRoot);
    }
}
