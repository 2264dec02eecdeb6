/*
 * Typed handle on the views of the activity_member layout, plus two bindable variables: a
 * WordGoodModel and a click listener. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_member. Each uses
 * DataBindingUtil's default component unless the caller passes one. The constructor stores each
 * view reference once into a final field. The setters are abstract, so a concrete subclass decides
 * how a new model or listener reaches the views. The getters only return the stored fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordGoodModel;
import com.selvirel.sla.ui.view.CircleImageView;

public abstract class ActivityMemberBinding extends ViewDataBinding {
   @NonNull
   public final ImageView imageIcon;

   @NonNull
   public final ImageView imageFlag;

   @NonNull
   public final ImageView imageCover;

   @NonNull
   public final ImageView imageArrow;

   @NonNull
   public final ImageView imageClose;

   @NonNull
   public final CircleImageView avatar;

   @NonNull
   public final LinearLayout layoutTop;

   @NonNull
   public final LinearLayout layoutBottom;

   @NonNull
   public final RelativeLayout layoutHeader;

   @NonNull
   public final RelativeLayout layoutFooter;

   @NonNull
   public final ScrollView scrollContent;

   /**
    * Unlike the surrounding fields, this holds a binding object of type IncludedLayoutBinding for
    * the included toolbar, not a view.
    */
   @NonNull
   public final IncludedLayoutBinding toolbar;

   public TextView saleContentText, primeContentText, ruleText, nickNameText, vipStatusText;

   @NonNull
   public final TextView textItem1;

   @NonNull
   public final TextView textItem2;

   @NonNull
   public final TextView textItem3;

   @NonNull
   public final TextView textItem4;

   @NonNull
   public final TextView textItem5;

   @NonNull
   public final TextView textItem6;

   @NonNull
   public final TextView textItem7;

   @NonNull
   public final TextView textItem8;

   @NonNull
   public final TextView textItem9;

   @NonNull
   public final TextView textItem10;

   @NonNull
   public final TextView textItem11;

   @NonNull
   public final TextView textItem12;

   @NonNull
   public final TextView textItem13;

   @NonNull
   public final TextView textItem14;

   @NonNull
   public final TextView textItem15;

   @NonNull
   public final TextView textItem16;

   @NonNull
   public final TextView textItem17;

   @NonNull
   public final TextView textItem18;

   @NonNull
   public final TextView textItem19;

   @NonNull
   public final TextView textItem20;

   /**
    * Read back by getWordGood; writing it through setWordGood is left to the concrete subclass.
    */
   @Bindable
   public WordGoodModel wordGood;

   @Bindable
   public View.OnClickListener clickHandler;

   /**
    * Arguments are matched purely by position. Swapping two views of the same type, such as
    * textItem3 and textItem4, at the call site still compiles but wires each field to the wrong
    * view.
    */
   public ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
       ImageView imageIcon, ImageView imageFlag, ImageView imageCover, ImageView imageArrow,
       ImageView imageClose, CircleImageView avatar, LinearLayout layoutTop,
       LinearLayout layoutBottom, RelativeLayout layoutHeader, RelativeLayout layoutFooter,
       ScrollView scrollContent, IncludedLayoutBinding toolbar, TextView textItem1,
       TextView textItem2, TextView textItem3, TextView textItem4, TextView textItem5,
       TextView textItem6, TextView textItem7, TextView textItem8, TextView textItem9,
       TextView textItem10, TextView textItem11, TextView textItem12, TextView textItem13,
       TextView textItem14, TextView textItem15, TextView textItem16, TextView textItem17,
       TextView textItem18, TextView textItem19, TextView textItem20) {
      // The base class is initialised first with the component, root view and local field count,
      // passed through unchanged; only then are the view fields filled.
      super(_bindingComponent, _root, _localFieldCount);
      this.imageIcon = imageIcon;
      this.imageFlag = imageFlag;
      this.imageCover = imageCover;
      this.imageArrow = imageArrow;
      this.imageClose = imageClose;
      this.avatar = avatar;
      this.layoutTop = layoutTop;
      this.layoutBottom = layoutBottom;
      this.layoutHeader = layoutHeader;
      this.layoutFooter = layoutFooter;
      this.scrollContent = scrollContent;
      this.toolbar = toolbar;
      this.textItem1 = textItem1;
      this.textItem2 = textItem2;
      this.textItem3 = textItem3;
      this.textItem4 = textItem4;
      this.textItem5 = textItem5;
      this.textItem6 = textItem6;
      this.textItem7 = textItem7;
      this.textItem8 = textItem8;
      this.textItem9 = textItem9;
      this.textItem10 = textItem10;
      this.textItem11 = textItem11;
      this.textItem12 = textItem12;
      this.textItem13 = textItem13;
      this.textItem14 = textItem14;
      this.textItem15 = textItem15;
      this.textItem16 = textItem16;
      this.textItem17 = textItem17;
      this.textItem18 = textItem18;
      this.textItem19 = textItem19;
      this.textItem20 = textItem20;
   }

   /**
    * Abstract, so storing the model in wordGood and reacting to the change is up to the subclass.
    */
   public abstract void setWordGood(@Nullable WordGoodModel wordGood);

   @Nullable
   public WordGoodModel getWordGood() {
      // Returns the field as it stands, so the result is null until a model has been stored.
      return wordGood;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   @Nullable
   public View.OnClickListener getClickHandler() {
      return clickHandler;
   }

   @NonNull
   public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Fills in DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent. The two-argument overload passes a null root and attachToRoot
      // false, so the caller must add getRoot() to a view tree itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // If root is non-null and attachToRoot is true, the inflated layout is added to root.
      // Otherwise root only supplies layout parameters, and a null root supplies none.
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_member, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_member, null, false, component);
   }

   public static ActivityMemberBinding bind(@NonNull View view) {
      // Wraps a view that was already inflated from activity_member, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
      // ViewDataBinding.bind looks up the binding for activity_member on this view, and the result
      // is cast to this class.
      return (ActivityMemberBinding) ViewDataBinding.bind(component, view, R.layout.activity_member);
   }
}
