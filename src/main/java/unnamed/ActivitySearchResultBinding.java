/*
 * Holds typed references to the views of the search result layout and inflates or binds that
 * layout through the data binding library. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_search_result.
 * The overloads without a component parameter pass DataBindingUtil.getDefaultComponent(). The
 * click listener is the one bindable variable: a concrete subclass supplies setOnClickListener,
 * and the getter only reads back the field.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout hotWordsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bindable variable holding the click handler; it stays null until setOnClickListener is called,
   * and getOnClickListener returns whatever is stored here.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout resultsLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SlidingTextTabLayout tabLayout;

  /**
   * Views are handed in already found in the inflated hierarchy; the three leading arguments go
   * unchanged to ViewDataBinding, which uses _localFieldCount to size its tracking of local
   * fields.
   */
  public ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, RelativeLayout resultsLayout, FrameLayout frameContainer,
      ImageView backButton, ImageView clearButton, LinearLayout historyLayout, LinearLayout hotWordsLayout,
      RecyclerView recyclerView, SlidingTextTabLayout tabLayout, TextView emptyText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.resultsLayout = resultsLayout;
    this.frameContainer = frameContainer;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.historyLayout = historyLayout;
    this.hotWordsLayout = hotWordsLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  /**
   * Abstract so the concrete binding decides how storing the listener feeds into the layout's
   * bound expressions.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Inflates a detached hierarchy: this path passes a null parent and false, so the root's layout
   * parameters from XML are not applied until the view is added to a container.
   */
  @NonNull
  public static ActivitySearchResultBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToparentView true adds the new root to root immediately; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySearchResultBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView) {
    return inflateViewWithParentAndComponent(inflater, root, attachToparentView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToparentView,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, root, attachToparentView, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchResultBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, R.layout.activity_search_result, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view without inflating; the view is expected to be the root of an
   * activity_search_result hierarchy.
   */
  public static ActivitySearchResultBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchResultBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchResultBinding>bind(bindingComponent, view, R.layout.activity_search_result);
  }
}
