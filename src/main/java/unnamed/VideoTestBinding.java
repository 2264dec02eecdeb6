/*
 * Base binding for the layout_video_test layout: bind and inflate return the concrete
 * implementation through ViewDataBinding, which supplies the root, a frame and two text views as
 * public final fields. The only bindable variable is clickListener, whose setter is abstract. All
 * overloads without a component use DataBindingUtil's default component.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;

public abstract class VideoTestBinding extends ViewDataBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final FrameLayout contentLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView bodyText;
   /**
    * Public, so assigning it directly bypasses setClickListener.
    */
   @Bindable
   public View.OnClickListener clickListener;

   /**
    * Parameters are positional and titleText and bodyText share a type, so swapping them compiles
    * but binds each name to the other view.
    */
   public VideoTestBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, FrameLayout contentLayout, TextView titleText, TextView bodyText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.bodyText = bodyText;
   }

   public static VideoTestBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static VideoTestBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast relies on the layout id resolving to this class's implementation.
      return (VideoTestBinding)ViewDataBinding.bind(component, view, R.layout.layout_video_test);
   }

   @NonNull
   public static VideoTestBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static VideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent gives the root its layout params and attachToParent true also adds it to parent,
      // while the single-argument overload passes a null parent and no attach.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static VideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      return (VideoTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_test, parent, attachToParent, component);
   }

   @Deprecated
   @NonNull
   public static VideoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (VideoTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_test, (ViewGroup)null, false, component);
   }

   @Nullable
   public View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   public abstract void setClickListener(@Nullable View.OnClickListener listener);
}
