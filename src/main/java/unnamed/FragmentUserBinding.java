/*
 * Data-binding class for the fragment_user layout: one final field per view, plus two bindable
 * values, a UserInfo and a click listener. The constructor takes the views in a fixed order and
 * assigns each to its field, so adding or removing a view means changing the parameter list and
 * the assignments together. The getters for the bindable values are implemented here, while
 * setUserInfo and setClickListener are abstract and left to subclasses. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and every inflate and bind call reaches
 * ViewDataBinding with the fragment_user layout id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.ui.view.CircleImageView;
import com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final RelativeLayout actionsLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SlidingTextTabLayout tabLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView postsText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView signText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final ViewPager pager;

  /**
   * The bar shown over the collapsed header, and the name in it.
   */
  public View titleBar;
  /**
   * Unlike the view fields above, titleBar and titleNameText are mutable and not set by the
   * constructor, so they stay null until something assigns them.
   */
  public TextView titleNameText;
  /**
   * Read back by getUserInfo and null until assigned; it is public, so it can also be written
   * directly.
   */
  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Views are passed by position, and many neighbouring parameters share the type TextView. A
   * swapped pair would still compile but would put the wrong view in each field.
   */
  public FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, LinearLayout headerLayout, FrameLayout avatarFrame,
      CircleImageView avatarView, ImageView badgeIcon, ImageView settingsIcon,
      LinearLayout statsLayout, RelativeLayout actionsLayout, TextView nameText,
      SlidingTextTabLayout tabLayout, TextView followText, TextView fansText, TextView likesText,
      TextView postsText, TextView bioText, TextView levelText, TextView genderText,
      TextView ageText, TextView cityText, TextView schoolText, TextView jobText, TextView idText,
      TextView coinText, TextView scoreText, TextView rankText, TextView signText, TextView noteText,
      TextView tagText, TextView shareText, TextView reportText, TextView blockText, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.headerLayout = headerLayout;
    this.avatarFrame = avatarFrame;
    this.avatarView = avatarView;
    this.badgeIcon = badgeIcon;
    this.settingsIcon = settingsIcon;
    this.statsLayout = statsLayout;
    this.actionsLayout = actionsLayout;
    this.nameText = nameText;
    this.tabLayout = tabLayout;
    this.followText = followText;
    this.fansText = fansText;
    this.likesText = likesText;
    this.postsText = postsText;
    this.bioText = bioText;
    this.levelText = levelText;
    this.genderText = genderText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.schoolText = schoolText;
    this.jobText = jobText;
    this.idText = idText;
    this.coinText = coinText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.signText = signText;
    this.noteText = noteText;
    this.tagText = tagText;
    this.shareText = shareText;
    this.reportText = reportText;
    this.blockText = blockText;
    this.pager = pager;
  }

  /**
   * Abstract; the getter below only returns mUserInfo, so the implementing class decides how that
   * field gets set.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Abstract like setUserInfo; getClickListener returns whatever mClickListener currently holds.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component, inflating with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_user and casts the result; root and attachToRoot are passed through to the
    // inflater.
    return (FragmentUserBinding)ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.fragment_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUserBinding)ViewDataBinding.inflateInternal(inflater, com.selvirel.sla.R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout rather than inflating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserBinding)ViewDataBinding.bind(component, view, com.selvirel.sla.R.layout.fragment_user);
  }
}
