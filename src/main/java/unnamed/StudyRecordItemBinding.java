/*
 * Base binding for the layout_study_record_item layout in the Android data-binding library: static
 * bind and inflate methods get an instance through ViewDataBinding, whose concrete implementation
 * passes the layout's views into the constructor. The views become public final fields for direct
 * use, while record and clickListener are @Bindable variables whose setters are left abstract for
 * that implementation. Every overload without a component argument delegates to one that uses
 * DataBindingUtil's default component.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selvirel.sla.R;
import com.selvirel.sla.model.StudyRecordModel;
import com.selvirel.sla.ui.view.CircleImageView;
import com.selvirel.sla.ui.view.MaxWidthTextView;

public abstract class StudyRecordItemBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout frameContainer;
   @NonNull
   public final CircleImageView avatarImage;
   @NonNull
   public final ImageView imageStar;
   @NonNull
   public final ImageView imageCheck;
   @NonNull
   public final ImageView imageClock;
   @NonNull
   public final ImageView imageBadge;
   @NonNull
   public final ImageView imageShare;
   @NonNull
   public final ImageView imageMore;
   @NonNull
   public final LinearLayout footerLayout;
   @NonNull
   public final ImageView imageArrow;
   @NonNull
   public final LinearLayout infoLayout;
   @NonNull
   public final RelativeLayout rowTop;
   @NonNull
   public final RelativeLayout rowMiddle;
   @NonNull
   public final RelativeLayout rowBottom;
   @NonNull
   public final RelativeLayout rowExtra;
   @NonNull
   public final RelativeLayout rowLast;
   @NonNull
   public final LottieAnimationView lottieAnimation;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView dateText;
   @NonNull
   public final TextView durationText;
   @NonNull
   public final TextView scoreText;
   @NonNull
   public final TextView countText;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView levelText;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final TextView labelText;
   @NonNull
   public final MaxWidthTextView nameText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView detailText;
   @NonNull
   public final TextView noteText;
   @NonNull
   public final TextView tagText;
   @NonNull
   public final TextView valueText;
   @NonNull
   public final TextView extraText;
   /**
    * Public, so writing it directly bypasses setRecord and whatever update the implementation
    * performs there.
    */
   @Bindable
   public StudyRecordModel record;
   /**
    * The names the study-group row holder uses for views above (set by the implementation):
    * praiseIcon = imageClock, praiseCountText = subtitleText, playIcon = imageArrow,
    * playedIcon = lottieAnimation, ageText = titleText, repeatText = dateText,
    * imitateLayout = rowMiddle.
    */
   public ImageView praiseIcon;
   /**
    * Like praiseIcon, this and the alias fields below start null; the constructor does not assign
    * any of them.
    */
   public TextView praiseCountText;
   public View playIcon;
   public View playedIcon;
   public TextView ageText;
   public TextView repeatText;
   public View imitateLayout;

   /**
    * localFieldCount goes to ViewDataBinding as the number of observable fields the binding
    * tracks. Parameters are positional and most are TextView or ImageView, so passing them out of
    * order compiles but binds the wrong view; lottieAnimation comes first here though it is
    * declared later.
    */
   public StudyRecordItemBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieAnimation, FrameLayout frameContainer, CircleImageView avatarImage, ImageView imageStar, ImageView imageCheck, ImageView imageClock, ImageView imageBadge, ImageView imageShare, ImageView imageMore, LinearLayout footerLayout, ImageView imageArrow, LinearLayout infoLayout, RelativeLayout rowTop, RelativeLayout rowMiddle, RelativeLayout rowBottom, RelativeLayout rowExtra, RelativeLayout rowLast, TextView titleText, TextView dateText, TextView durationText, TextView scoreText, TextView countText, TextView timeText, TextView levelText, TextView statusText, TextView labelText, MaxWidthTextView nameText, TextView subtitleText, TextView detailText, TextView noteText, TextView tagText, TextView valueText, TextView extraText) {
      super(bindingComponent, root, localFieldCount);
      this.lottieAnimation = lottieAnimation;
      this.frameContainer = frameContainer;
      this.avatarImage = avatarImage;
      this.imageStar = imageStar;
      this.imageCheck = imageCheck;
      this.imageClock = imageClock;
      this.imageBadge = imageBadge;
      this.imageShare = imageShare;
      this.imageMore = imageMore;
      this.footerLayout = footerLayout;
      this.imageArrow = imageArrow;
      this.infoLayout = infoLayout;
      this.rowTop = rowTop;
      this.rowMiddle = rowMiddle;
      this.rowBottom = rowBottom;
      this.rowExtra = rowExtra;
      this.rowLast = rowLast;
      this.titleText = titleText;
      this.dateText = dateText;
      this.durationText = durationText;
      this.scoreText = scoreText;
      this.countText = countText;
      this.timeText = timeText;
      this.levelText = levelText;
      this.statusText = statusText;
      this.labelText = labelText;
      this.nameText = nameText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.noteText = noteText;
      this.tagText = tagText;
      this.valueText = valueText;
      this.extraText = extraText;
   }

   /**
    * Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent was
    * called.
    */
   public static StudyRecordItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static StudyRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the layout id resolves to this class's implementation, which
      // ViewDataBinding.bind looks up by R.layout.layout_study_record_item.
      return (StudyRecordItemBinding)ViewDataBinding.bind(component, view, R.layout.layout_study_record_item);
   }

   @NonNull
   public static StudyRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Ends in inflateInternal with a null parent and attachToParent false, so the returned root
      // is detached and gets no layout params from a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static StudyRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params for the root; with attachToParent true the root is also
      // added to parent.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static StudyRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      return (StudyRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_study_record_item, parent, attachToParent, component);
   }

   @Deprecated
   @NonNull
   public static StudyRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (StudyRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_study_record_item, (ViewGroup)null, false, component);
   }

   /**
    * Returns null until a record is set.
    */
   @Nullable
   public StudyRecordModel getRecord() {
      return this.record;
   }

   /**
    * Abstract so the concrete binding decides how a new record reaches the views; this class only
    * declares the field.
    */
   public abstract void setRecord(@Nullable StudyRecordModel record);

   /**
    * Public like record, so a direct write skips setClickListener.
    */
   @Bindable
   public View.OnClickListener clickListener;
   @Nullable
   public View.OnClickListener getClickListener() {
      return clickListener;
   }
   public abstract void setClickListener(@Nullable View.OnClickListener listener);
}
