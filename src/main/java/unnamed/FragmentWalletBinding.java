/*
 * Ties the views of the fragment_wallet layout, a RelativeLayout root and a RecyclerView, to two
 * final fields that the constructor sets once. Inflation and binding go through static overloads.
 * The shorter overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the longer
 * ones. The longer ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_wallet layout id and cast the result. The class declares no bindable variables, so a
 * binding of it only exposes its views.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class FragmentWalletBinding extends ViewDataBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Stores the already located root layout and list view. The other arguments pass unchanged to
    * ViewDataBinding.
    */
   public FragmentWalletBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
   }

   @NonNull
   public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates detached from any parent with the caller's component instead of the default one.
    */
   @Deprecated
   @NonNull
   public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
   }

   @Deprecated
   public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentWalletBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet);
   }

   public static FragmentWalletBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
