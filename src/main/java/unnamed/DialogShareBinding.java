/*
 * Binding for the dialog_share layout, exposing an ImageView, two RecyclerViews, a divider view
 * and a bindable click listener. The static inflate overloads fill in DataBindingUtil's default
 * component where none is given. They then call ViewDataBinding.inflateInternal with
 * R.layout.dialog_share. The bind overloads wrap an already inflated view the same way. The
 * listener setter is abstract, and the getter reads the field.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class DialogShareBinding extends ViewDataBinding {
   @NonNull
   public final ImageView imageShare;

   @NonNull
   public final RecyclerView recyclerShareTargets;

   @NonNull
   public final RecyclerView recyclerApps;

   @NonNull
   public final View divider;

   @Bindable
   public View.OnClickListener clickHandler;

   /**
    * The two RecyclerView parameters share a type. Swapping recyclerShareTargets and recyclerApps
    * at the call site would compile yet point each field at the other list.
    */
   public DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView imageShare, RecyclerView recyclerShareTargets, RecyclerView recyclerApps,
       View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.imageShare = imageShare;
      this.recyclerShareTargets = recyclerShareTargets;
      this.recyclerApps = recyclerApps;
      this.divider = divider;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      // Returns null until a listener has been stored.
      return clickHandler;
   }

   @NonNull
   public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with a null root and attachToRoot false, leaving the caller to place getRoot()
      // into a dialog or parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // A non-null root with attachToRoot true adds the inflated layout to root; otherwise root
      // only provides layout parameters.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, null, false, component);
   }

   public static DialogShareBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
      // The generic bind infers DialogShareBinding from the return type, so no cast is needed.
      return ViewDataBinding.bind(component, view, R.layout.dialog_share);
   }
}
