/*
 * Ties the views of the fragment_selected_lexicon layout to typed fields and adds two bindable
 * variables, a ReciteInfoModel and a click listener. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that single layout id, and casts
 * the result to this type. The shorter overloads first fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once by the
 * constructor. The two variables are read through plain getters and written through abstract
 * setters, so a concrete subclass decides how a new value reaches the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.R;
import com.selvirel.sla.model.ReciteInfoModel;

public abstract class FragmentSelectedLexiconBinding extends ViewDataBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final LinearLayout linearLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView contentText;
   @NonNull
   public final TextView wordText;
   @NonNull
   public final TextView hintText;
   @NonNull
   public final TextView noteText;
   /**
    * Bindable variable holding a click listener, returned as is by getViewModel and changed
    * through the abstract setViewModel.
    */
   @Bindable
   public View.OnClickListener viewModel;
   @Bindable
   public ReciteInfoModel reciteInfo;

   /**
    * Receives each view already located in the inflated root and keeps it in the matching final
    * field. bindingComponent, root and localFieldCount go unchanged to the ViewDataBinding
    * constructor.
    */
   public FragmentSelectedLexiconBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView imageView, LinearLayout linearLayout, TextView titleText, TextView contentText, TextView wordText, TextView hintText, TextView noteText) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.titleText = titleText;
      this.contentText = contentText;
      this.wordText = wordText;
      this.hintText = hintText;
      this.noteText = noteText;
   }

   /**
    * Inflates with no parent and no attachment, using the default binding component.
    */
   @NonNull
   public static FragmentSelectedLexiconBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentSelectedLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (FragmentSelectedLexiconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_selected_lexicon, root, attachToRoot, component);
   }

   /**
    * Non-deprecated way to inflate against a parent. attachToRoot decides whether the new view is
    * added to root or only uses it for its layout parameters.
    */
   @NonNull
   public static FragmentSelectedLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FragmentSelectedLexiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentSelectedLexiconBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_selected_lexicon, null, false, component);
   }

   @Deprecated
   public static FragmentSelectedLexiconBinding bind(@NonNull View view, @Nullable Object component) {
      return (FragmentSelectedLexiconBinding)ViewDataBinding.bind(component, view, R.layout.fragment_selected_lexicon);
   }

   public static FragmentSelectedLexiconBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Nullable
   public ReciteInfoModel getReciteInfo() {
      return this.reciteInfo;
   }

   @Nullable
   public View.OnClickListener getViewModel() {
      return this.viewModel;
   }

   /**
    * Abstract, so storing the value and pushing it into the bound views happen in the concrete
    * subclass.
    */
   public abstract void setReciteInfo(@Nullable ReciteInfoModel reciteInfo);

   public abstract void setViewModel(@Nullable View.OnClickListener viewModel);
}
