/*
 * Typed access to the activity_set_age layout: a confirm button, a RecyclerView and the included
 * toolbar binding, with one bindable click listener. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_set_age. Every bind overload ends in
 * ViewDataBinding.bind, falling back to DataBindingUtil's default component when none is given.
 * The listener setter is abstract, and its getter reads the field directly.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class ActivitySetAgeBinding extends ViewDataBinding {
   @NonNull
   public final Button buttonConfirm;

   @NonNull
   public final RecyclerView recyclerList;

   @NonNull
   public final IncludedLayoutBinding toolbar;

   @Bindable
   public View.OnClickListener clickHandler;

   /**
    * The three views are stored once, in parameter order, after the base class has taken the
    * component, root and local field count.
    */
   public ActivitySetAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
       Button buttonConfirm, RecyclerView recyclerList, IncludedLayoutBinding toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.buttonConfirm = buttonConfirm;
      this.recyclerList = recyclerList;
      this.toolbar = toolbar;
   }

   /**
    * Abstract; the concrete subclass decides how a new listener is stored and applied to the
    * views.
    */
   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      // Null until some listener has been stored in clickHandler.
      return clickHandler;
   }

   @NonNull
   public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater) {
      // Forwards to the component overload, which inflates with a null root and attachToRoot
      // false, so the caller attaches getRoot() itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_age, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivitySetAgeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_set_age, null, false, component);
   }

   public static ActivitySetAgeBinding bind(@NonNull View view) {
      // For a view already inflated from activity_set_age; it uses the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivitySetAgeBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivitySetAgeBinding) ViewDataBinding.bind(component, view, R.layout.activity_set_age);
   }
}
