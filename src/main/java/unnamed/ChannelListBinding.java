/*
 * Abstract data binding class for the activity_channel_list layout, holding its container, icon,
 * list and message views as final fields plus a bindable click listener. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, while bind attaches to an
 * already inflated view and casts the result. A concrete subclass supplies setClickListener.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class ChannelListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView messageView;

  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The views arrive already resolved from the inflated root, and _localFieldCount is handed on to
   * ViewDataBinding unchanged.
   */
  public ChannelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView iconView, RecyclerView recyclerView, TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.messageView = messageView;
  }

  /**
   * Implemented by the subclass; getClickListener returns the clickListener field, so it reflects
   * only what that implementation stores there.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component pass DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic over the binding type, so it returns the activity_channel_list
    // binding without the cast that bind needs.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_list, root, attachToRoot, component);
  }

  
@Deprecated
@NonNull
public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
@Nullable Object component) {
// Inflates with no parent and without attaching, so the caller must add the returned root to a
// view hierarchy itself.
return ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_list, null, false, component);}
  
  public static ChannelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
@Deprecated
  public static ChannelListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for
    // activity_channel_list.
    return (ChannelListBinding)ViewDataBinding.bind(component, view, R.layout.activity_channel_list);
  }
  
}
