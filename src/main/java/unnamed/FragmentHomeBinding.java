/*
 * Data binding class for the fragment_home layout: it exposes the layout's views as final fields.
 * Its static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_home. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so the deprecated overloads are the shared
 * endpoints. The class is abstract, so the object returned comes from the data binding library,
 * not from a constructor here.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.R;
import com.selvirel.sla.ui.view.CustomSeekBar;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CustomSeekBar progressSeekBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * The parameter order differs from the field declaration order, so callers must pass views by
   * this signature, not by the field list.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingLayout, FrameLayout emptyLayout, ImageView backgroundImage,
      LinearLayout controlsLayout, LottieAnimationView loadingAnimation, RecyclerView videoList,
      SwipeRefreshLayout refreshLayout, CustomSeekBar progressSeekBar, TextView startTimeText,
      TextView endTimeText, ProgressBar progressBar) {
    // _localFieldCount goes to the base class unchanged, and the view fields are set only after
    // the base class is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
    this.backgroundImage = backgroundImage;
    this.controlsLayout = controlsLayout;
    this.loadingAnimation = loadingAnimation;
    this.videoList = videoList;
    this.refreshLayout = refreshLayout;
    this.progressSeekBar = progressSeekBar;
    this.startTimeText = startTimeText;
    this.endTimeText = endTimeText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, because the overload it calls passes a null root and
    // false.
    return FragmentHomeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unless attachToRoot is true, root only supplies layout params; when it is true, the inflated
    // view is added to root.
    return FragmentHomeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // R.layout.fragment_home selects the layout, and inflateInternal's generic return gives this
    // binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, _bindingComponent);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return FragmentHomeBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Binds an already inflated view instead of inflating, using the same layout id.
    return ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_home);
  }
}
