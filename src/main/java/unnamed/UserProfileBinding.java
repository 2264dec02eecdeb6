/*
 * Data binding for a user profile screen that ties a UserInfo and one click listener to the views
 * of a layout. The constructor takes the views from a 36-slot bindings array, clears their tags,
 * builds seven ClickHandler callbacks and calls invalidateAll. Setters store a value, set a dirty
 * bit under the object's lock and request a rebind. executeBindings then takes and clears the bits
 * and, depending on which were set, wires the click callbacks and writes formatted counts, names
 * and a gender icon. Clicks return through onClick, which forwards each to the current click
 * listener.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;
import com.selvirel.sla.utils.StringUtil;

public class UserProfileBinding extends FragmentUserBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 19 to 35. mapBindings fills
        // those slots with the matching views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 19);
        sViewsWithIds.put(R.id.appbar, 20);
        sViewsWithIds.put(R.id.collapsingToolbar, 21);
        sViewsWithIds.put(R.id.rl_info, 22);
        sViewsWithIds.put(R.id.tv_praise, 23);
        sViewsWithIds.put(R.id.study_record, 24);
        sViewsWithIds.put(R.id.tv_study_time, 25);
        sViewsWithIds.put(R.id.tv_time_num, 26);
        sViewsWithIds.put(R.id.tv_time, 27);
        sViewsWithIds.put(R.id.tv_study_video, 28);
        sViewsWithIds.put(R.id.tv_follow_time, 29);
        sViewsWithIds.put(R.id.tv_follow_video, 30);
        sViewsWithIds.put(R.id.tv_study_words, 31);
        sViewsWithIds.put(R.id.tabLayout, 32);
        sViewsWithIds.put(R.id.vp_video, 33);
        sViewsWithIds.put(R.id.fl_title_bar, 34);
        sViewsWithIds.put(R.id.fl_name, 35);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x4 before any
     * binding runs. Bit 0x1 means userInfo changed, 0x2 means the click listener changed, and 0x4
     * means everything needs binding.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, one slot for each index 0 to 35 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0 //
                , (com.google.android.material.appbar.AppBarLayout) bindings[20] //
                , (android.widget.TextView) bindings[2] //
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[21] //
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[19] //
                , (android.widget.LinearLayout) bindings[35] //
                , (android.widget.FrameLayout) bindings[34] //
                , (com.selvirel.sla.ui.view.CircleImageView) bindings[1] //
                , (android.widget.ImageView) bindings[17] //
                , (android.widget.ImageView) bindings[9] //
                , (android.widget.LinearLayout) bindings[8] //
                , (android.widget.RelativeLayout) bindings[22] //
                , (android.widget.TextView) bindings[24] //
                , (com.selvirel.sla.ui.view.tablayout.SlidingTextTabLayout) bindings[32] //
                , (android.widget.TextView) bindings[7] //
                , (android.widget.TextView) bindings[6] //
                , (android.widget.TextView) bindings[5] //
                , (android.widget.TextView) bindings[4] //
                , (android.widget.TextView) bindings[29] //
                , (android.widget.TextView) bindings[14] //
                , (android.widget.TextView) bindings[30] //
                , (android.widget.TextView) bindings[15] //
                , (android.widget.TextView) bindings[18] //
                , (android.widget.TextView) bindings[23] //
                , (android.widget.TextView) bindings[3] //
                , (android.widget.TextView) bindings[10] //
                , (android.widget.TextView) bindings[25] //
                , (android.widget.TextView) bindings[12] //
                , (android.widget.TextView) bindings[28] //
                , (android.widget.TextView) bindings[13] //
                , (android.widget.TextView) bindings[31] //
                , (android.widget.TextView) bindings[16] //
                , (android.widget.TextView) bindings[27] //
                , (android.widget.TextView) bindings[26] //
                , (android.widget.TextView) bindings[11] //
                , (androidx.viewpager.widget.ViewPager) bindings[33] //
        );
        // Clears the tags the layout used to mark views for mapping; setRootTag then stores this
        // binding on the root view.
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        this.badgeIcon.setTag(null);
        this.settingsIcon.setTag(null);
        this.statsLayout.setTag(null);
        // The root FrameLayout, slot 0, is kept in this class rather than passed to the
        // superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        this.likesText.setTag(null);
        this.postsText.setTag(null);
        this.levelText.setTag(null);
        this.ageText.setTag(null);
        this.cityText.setTag(null);
        this.jobText.setTag(null);
        this.idText.setTag(null);
        this.scoreText.setTag(null);
        this.signText.setTag(null);
        this.tagText.setTag(null);
        this.blockText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 6);
        // Ids 1 to 7 are the cases onClick switches on, so each id here needs a matching
        // case there.
        mCallback2 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 7);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback1 = new ClickHandler(this, 1);
        // Sets only bit 0x4, which executeBindings treats as both the listener case and the
        // userInfo case. The first pass therefore wires the listeners and writes every text; with
        // userInfo still null, texts are null and counts are zero.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 3 match the ids setUserInfo and setClickListener pass to
        // notifyPropertyChanged. Any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setUserInfo((com.selvirel.sla.model.UserInfo) variable);
        } else if (3 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and executeBindings use, so a bit set by
            // another thread's setter is observed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 and 0x2 bits are dropped. Nothing is lost,
            // because 0x4 alone enters every branch that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a change reported for any observed field never marks this binding
        // dirty.
        return false;
    }

    @Override
    public final void onClick(int callbackId, View view) {
        boolean viewUtils = false;
        // Callback ids map to the views wired in executeBindings: 1 avatarView, 2 titleText, 3
        // postsText, 4 likesText, 5 fansText, 6 followText, 7 badgeIcon. Every case forwards the
        // same way, so the listener tells views apart by the view argument. Ids outside 1 to 7 do
        // nothing.
        switch (callbackId) {
            case 1: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                // The field is copied into a local before the null check, so a later change to
                // mClickListener cannot turn the checked value into null before the call.
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 4: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 5: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 6: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
            case 7: {
                // clickListener
                View.OnClickListener clickListener = this.mClickListener;
                // clickListener != null
                viewUtils = clickListener != null;
                if (viewUtils) {
                    // clickListener
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Only the dirty bit is guarded by the lock; the reference is stored outside it.
        this.mUserInfo = UserInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, then requestRebind schedules executeBindings, which
        // recomputes all texts because 0x1 falls within its 0x5 mask.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x2 is never tested in executeBindings. Clicks pick up the new field through
        // onClick.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 3 is the same id setVariable accepts for the listener.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits under the lock means a setter that runs during this pass
            // sets fresh bits and requests another rebind, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selvirel.sla.model.UserInfo userInfo = this.mUserInfo;
        // The 0x5 mask selects a userInfo change (0x1) or a full invalidate (0x4). Example: after
        // only setClickListener, dirtyFlags is 0x2, the mask gives 0, and no view is touched.
        long userInfoDirtyFlags = dirtyFlags & 0x5L;
        java.lang.String userInfoStatInfoImitateTimeMinutesRounded = null;
        java.lang.String userInfoStatInfoLearnWordCountToString = null;
        java.lang.String userInfoStatInfoPlayCountToString = null;
        java.lang.String userInfoStatInfoImitateCountToString = null;
        java.lang.String userInfoStatInfoAllLikedCountToString = null;
        java.lang.String userInfoStatInfoFollowingCountToString = null;
        java.lang.String userInfoStatInfoFansCountToString = null;
        java.lang.String userInfoStatInfoLearnedDayToString = null;
        java.lang.String userInfoUserNickname = null;
        java.lang.String userInfoUserShowShortId = null;
        java.lang.String userInfoUserDesc = null;
        // 0 equals View.VISIBLE. These defaults are written to views only when the 0x5 branch
        // below runs, which is the same condition that computes them.
        int genderVisibility = 0;
        android.graphics.drawable.Drawable genderDrawable = null;

        if (userInfoDirtyFlags != 0) {
            com.selvirel.sla.model.UserInfo.StatInfo userInfoStatInfo = null;
            com.selvirel.sla.model.VideoInfo.User userInfoUser = null;
            // A null userInfo leaves both stat info and user null, so the reads below fall back to
            // zero counts and null strings.
            if (userInfo != null) {
                // read userInfo.statInfo
                userInfoStatInfo = userInfo.getStatInfo();
                // read userInfo.user
                userInfoUser = userInfo.getUser();
            }

            long userInfoStatInfoImitateTime = 0;
            long userInfoStatInfoLearnWordCount = 0;
            int userInfoStatInfoPlayCount = 0;
            int userInfoStatInfoImitateCount = 0;
            int userInfoStatInfoAllLikedCount = 0;
            int userInfoStatInfoFollowingCount = 0;
            int userInfoStatInfoFansCount = 0;
            int userInfoStatInfoLearnedDay = 0;
            if (userInfoStatInfo != null) {
                userInfoStatInfoImitateTime = userInfoStatInfo.getImitateTime();
                userInfoStatInfoLearnWordCount = userInfoStatInfo.getLearnWordCount();
                userInfoStatInfoPlayCount = userInfoStatInfo.getPlayCount();
                userInfoStatInfoImitateCount = userInfoStatInfo.getImitateCount();
                userInfoStatInfoAllLikedCount = userInfoStatInfo.getAllLikedCount();
                userInfoStatInfoFollowingCount = userInfoStatInfo.getFollowingCount();
                userInfoStatInfoFansCount = userInfoStatInfo.getFansCount();
                userInfoStatInfoLearnedDay = userInfoStatInfo.getLearnedDay();
            }

            // With no user, gender stays 0, which counts as known and not male: statsLayout is
            // shown and settingsIcon gets the female drawable.
            int userInfoUserGender = 0;
            if (userInfoUser != null) {
                userInfoUserGender = userInfoUser.getGender();
                userInfoUserDesc = userInfoUser.getDesc();
                userInfoUserNickname = userInfoUser.getNickname();
                userInfoUserShowShortId = userInfoUser.getShowShortId();
            }

            // counts are formatted even when no stat info is present (zero values)
            userInfoStatInfoImitateTimeMinutesRounded = StringUtil.formatMinutesRounded(userInfoStatInfoImitateTime);
            userInfoStatInfoLearnWordCountToString = StringUtil.formatWan(userInfoStatInfoLearnWordCount);
            userInfoStatInfoPlayCountToString = StringUtil.formatWan(userInfoStatInfoPlayCount);
            userInfoStatInfoImitateCountToString = StringUtil.formatWan(userInfoStatInfoImitateCount);
            userInfoStatInfoAllLikedCountToString = StringUtil.formatWan(userInfoStatInfoAllLikedCount);
            userInfoStatInfoFollowingCountToString = StringUtil.formatWan(userInfoStatInfoFollowingCount);
            userInfoStatInfoFansCountToString = StringUtil.formatWan(userInfoStatInfoFansCount);
            userInfoStatInfoLearnedDayToString = StringUtil.formatWan(userInfoStatInfoLearnedDay);

            // read (userInfo.user.gender) != (-1)
            boolean genderKnown = userInfoUserGender != -1;
            // read (userInfo.user.gender) == (1)
            boolean genderIsMale = userInfoUserGender == 1;
            if (userInfoDirtyFlags != 0) {
                dirtyFlags |= genderKnown ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= genderIsMale ? 0x10L : 0x8L;
            }
            // Gender -1 hides statsLayout. Gender 1 selects the male drawable, and every other
            // value, including 0 and -1, selects the female one.
            genderVisibility = genderKnown ? View.VISIBLE : View.GONE;
            // The drawable is resolved through the context of settingsIcon, the view it is set on
            // below.
            genderDrawable = AppCompatResources.getDrawable(this.settingsIcon.getContext(),
                    genderIsMale ? R.drawable.male : R.drawable.female);
        }

        // Only a full invalidate wires the listeners. The seven ClickHandler objects never change,
        // and a new click listener reaches them through onClick without any rebinding.
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(mCallback2);
            this.avatarView.setOnClickListener(mCallback1);
            this.badgeIcon.setOnClickListener(mCallback7);
            this.followText.setOnClickListener(mCallback6);
            this.fansText.setOnClickListener(mCallback5);
            this.likesText.setOnClickListener(mCallback4);
            this.postsText.setOnClickListener(mCallback3);
        }
        // Runs for a userInfo change or a full invalidate and writes every derived value,
        // including nulls when userInfo, user or stat info is absent. Each string goes to the view
        // named in its call; for example, the following count goes into postsText and the nickname
        // into cityText.
        if ((dirtyFlags & 0x5L) != 0) {
            this.settingsIcon.setImageDrawable(genderDrawable);
            this.statsLayout.setVisibility(genderVisibility);
            TextViewBindingAdapter.setText(this.fansText, userInfoStatInfoFansCountToString);
            TextViewBindingAdapter.setText(this.postsText, userInfoStatInfoFollowingCountToString);
            TextViewBindingAdapter.setText(this.levelText, userInfoStatInfoImitateTimeMinutesRounded);
            TextViewBindingAdapter.setText(this.ageText, userInfoStatInfoImitateCountToString);
            TextViewBindingAdapter.setText(this.cityText, userInfoUserNickname);
            TextViewBindingAdapter.setText(this.jobText, userInfoStatInfoAllLikedCountToString);
            TextViewBindingAdapter.setText(this.idText, userInfoUserShowShortId);
            TextViewBindingAdapter.setText(this.scoreText, userInfoStatInfoLearnedDayToString);
            TextViewBindingAdapter.setText(this.signText, userInfoStatInfoPlayCountToString);
            TextViewBindingAdapter.setText(this.tagText, userInfoStatInfoLearnWordCountToString);
            TextViewBindingAdapter.setText(this.blockText, userInfoUserDesc);
        }
    }

}
