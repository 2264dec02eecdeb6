/*
 * Binding class for the activity_test_video_list layout, exposing only its RecyclerView and a
 * bindable click listener. The static inflate overloads supply DataBindingUtil's default component
 * when none is given and end in ViewDataBinding.inflateInternal. The bind overloads wrap an
 * existing view through ViewDataBinding.bind. A subclass implements setClickHandler, while
 * getClickHandler returns the stored field.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class ActivityTestVideoListBinding extends ViewDataBinding {
   @NonNull
   public final RecyclerView recyclerVideos;

   @Bindable
   public View.OnClickListener clickHandler;

   public ActivityTestVideoListBinding(Object _bindingComponent, View _root,
       int _localFieldCount, RecyclerView recyclerVideos) {
      // The base class receives the component, root and local field count before the single view
      // field is set.
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerVideos = recyclerVideos;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      // Null until a listener has been stored.
      return clickHandler;
   }

   @NonNull
   public static ActivityTestVideoListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Passes DataBindingUtil.getDefaultComponent(), which is null unless one was registered, as
      // the component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityTestVideoListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityTestVideoListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_test_video_list, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityTestVideoListBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_test_video_list, null, false, component);
   }

   public static ActivityTestVideoListBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityTestVideoListBinding bind(@NonNull View view, @Nullable Object component) {
      // The generic ViewDataBinding.bind infers this class from the return type, so no explicit
      // cast is written.
      return ViewDataBinding.bind(component, view, R.layout.activity_test_video_list);
   }
}
