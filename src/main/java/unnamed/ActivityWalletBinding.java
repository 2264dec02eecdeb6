/*
 * Binds the activity_wallet layout: typed, final references to its views, a nested binding for an
 * included section, and two bindable values, a WalletModel and a click listener. Both values are
 * written through abstract setters that a concrete subclass supplies and read back from their
 * public fields. Inflation and binding funnel through the inherited ViewDataBinding helpers, all
 * keyed to the same layout id.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvirel.sla.model.WalletModel;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SlidingTextTabLayout tabLayout;

  /**
   * Unlike the plain view fields, this is itself a binding for an included layout, so its views
   * are reached through it, as in header.someView.
   */
  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getWallet. A direct write to this public field skips setWallet and anything its
   * subclass implementation does.
   */
  @Bindable
  public WalletModel mWallet;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Every view argument, including the nested header binding, is stored once in a final field. The
   * first three arguments go only to the base constructor.
   */
  public ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, SlidingTextTabLayout tabLayout,
      IncludedLayoutBinding header, TextView firstTextView, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.header = header;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: whether setting a wallet refreshes views depends on the concrete subclass.
   */
  public abstract void setWallet(@Nullable WalletModel wallet);

  @Nullable
  public WalletModel getWallet() {
    // Returns null if nothing has assigned a wallet yet.
    return mWallet;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Reads the field directly, so it reflects even writes that went around setClickListener.
    return mClickListener;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent, attachToRoot false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
    // Root and attachToRoot behave as in LayoutInflater.inflate: the view is added to root only
    // when root is non-null and attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_wallet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to the inherited ViewDataBinding.bind, so this does not
    // loop back into itself. The cast turns its result into this type.
    return (ActivityWalletBinding)bind(component, view, com.selvirel.sla.R.layout.activity_wallet);
  }
}
