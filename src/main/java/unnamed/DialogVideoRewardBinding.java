/*
 * Typed access to the dialog_video_reward layout: two ImageViews, a RecyclerView, two TextViews
 * and a bindable click listener. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_video_reward. Those without a component argument supply DataBindingUtil's
 * default one. The bind overloads wrap a view that was already inflated. The concrete subclass
 * implements setClickHandler, while getClickHandler simply returns the field.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.sla.R;

public abstract class DialogVideoRewardBinding extends ViewDataBinding {
   @NonNull
   public final ImageView imageClose;

   @NonNull
   public final ImageView imageReward;

   @NonNull
   public final RecyclerView recyclerRewards;

   @NonNull
   public final TextView textReward;

   @NonNull
   public final TextView textTimer;

   @Bindable
   public View.OnClickListener clickHandler;

   /**
    * Order matters here. imageClose and imageReward are both ImageViews, and textReward and
    * textTimer are both TextViews, so a swapped argument compiles but attaches a field to the
    * wrong view.
    */
   public DialogVideoRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView imageClose, ImageView imageReward, RecyclerView recyclerRewards,
       TextView textReward, TextView textTimer) {
      // The base class takes the component, root and local field count before any view field is
      // assigned.
      super(_bindingComponent, _root, _localFieldCount);
      this.imageClose = imageClose;
      this.imageReward = imageReward;
      this.recyclerRewards = recyclerRewards;
      this.textReward = textReward;
      this.textTimer = textTimer;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      // Null until some listener has been stored in clickHandler.
      return clickHandler;
   }

   @NonNull
   public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Adds DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses a null root and attachToRoot false, so the inflated tree is not attached anywhere
      // yet.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // When root is null, attachToRoot is ignored and no parent layout parameters are applied.
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_reward, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static DialogVideoRewardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_video_reward, null, false, component);
   }

   public static DialogVideoRewardBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogVideoRewardBinding bind(@NonNull View view, @Nullable Object component) {
      // Generic inference of ViewDataBinding.bind yields this class without an explicit cast.
      return ViewDataBinding.bind(component, view, R.layout.dialog_video_reward);
   }
}
