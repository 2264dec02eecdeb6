/*
 * Binds a GroupModel and a click listener to the group detail layout. The constructor maps 20
 * views, clears their tags, builds eight click handlers and calls invalidateAll. setGroup and
 * setClickListener set dirty bits and request a rebind. executeBindings later copies group text
 * into three views and, only on a full invalidation, attaches the click handlers and the divider
 * background. Each handler routes back through onClick, which forwards every click to whatever
 * clickListener is current at that moment.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selvirel.sla.R;
import com.selvirel.sla.model.GroupModel;
import com.selvirel.sla.ui.view.CircleImageView;

public class GroupDetailBinding extends ActivityVideoGroupBinding
        implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 12–19 of the 20-slot bindings array are found by view id; the casts in the private
        // constructor depend on these slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_base_title, 12);
        sViewsWithIds.put(R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.collapsingToolbar, 15);
        sViewsWithIds.put(R.id.iv_group_cover, 16);
        sViewsWithIds.put(R.id.tv_like, 17);
        sViewsWithIds.put(R.id.tv_video_num, 18);
        sViewsWithIds.put(R.id.rv_video_list, 19);
    }
    /**
     * Slot 0 and slot 5 aren't passed to the superclass, so this class holds them itself.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View dividerView;
    /**
     * Each of these is a ClickHandler built with this binding and its own id from 1 to 8; in
     * onClick the id only picks a switch case.
     */
    @Nullable
    private final View.OnClickListener clickCallback6;
    @Nullable
    private final View.OnClickListener clickCallback4;
    @Nullable
    private final View.OnClickListener clickCallback2;
    @Nullable
    private final View.OnClickListener clickCallback8;
    @Nullable
    private final View.OnClickListener clickCallback7;
    @Nullable
    private final View.OnClickListener clickCallback5;
    @Nullable
    private final View.OnClickListener clickCallback3;
    @Nullable
    private final View.OnClickListener clickCallback1;
    /**
     * Bit 0x1 is group, 0x2 is clickListener and 0x4 is a full invalidation; -1 keeps every bit
     * set until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1;

    public GroupDetailBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private GroupDetailBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Argument order must match the superclass constructor and each index must hold the cast
        // type, e.g. bindings[14] is the AppBarLayout and bindings[19] the RecyclerView, or the
        // cast throws.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[14],
                (CollapsingToolbarLayout) bindings[15],
                (CoordinatorLayout) bindings[13],
                (RelativeLayout) bindings[12],
                (FrameLayout) bindings[7],
                (ImageView) bindings[3],
                (CircleImageView) bindings[9],
                (ImageView) bindings[1],
                (ImageView) bindings[16],
                (RecyclerView) bindings[19],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[17],
                (TextView) bindings[10],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[11],
                (TextView) bindings[18]
        );
        // Tags on the bound views are set to null once mapBindings has returned them.
        this.contentFrame.setTag(null);
        this.coverImage.setTag(null);
        this.avatar.setTag(null);
        this.shareIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.tagText.setTag(null);
        this.likeText.setTag(null);
        setRootTag(root);
        // The handlers are created after the views are assigned, and invalidateAll runs last,
        // after every field it relies on is set, to schedule the first bind.
        clickCallback6 = new ClickHandler(this, 6);
        clickCallback4 = new ClickHandler(this, 4);
        clickCallback2 = new ClickHandler(this, 2);
        clickCallback8 = new ClickHandler(this, 8);
        clickCallback7 = new ClickHandler(this, 7);
        clickCallback5 = new ClickHandler(this, 5);
        clickCallback3 = new ClickHandler(this, 3);
        clickCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Id 2 goes to setGroup and id 3 to setClickListener; any other id returns false and changes
     * nothing, and a value of the wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setGroup((GroupModel) variable);
        } else if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True while any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 4 rather than OR-ing it in; since 4 falls inside the 0x5 text mask,
     * a full invalidation also rewrites the group text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * All eight cases do the same thing: read clickListener at click time and pass it the clicked
     * view, or do nothing when it is null. The view, not the id, tells the listener which control
     * was pressed, and an id outside 1–8 matches no case and is ignored.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        boolean clickListenerVarClickListenerJavaLangObjectNull = false;
        switch (callbackId) {
            case 6: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 4: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 8: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 7: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 5: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
            case 1: {
                android.view.View.OnClickListener clickListener = this.clickListener;

                clickListenerVarClickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerVarClickListenerJavaLangObjectNull) {
                    clickListener.onClick(view);
                }
                break;
            }
        }
    }

    /**
     * The field is written before the bit is set, so a bind that sees the bit also reads the new
     * group. Example: flags go from 0 to 0x1, and executeBindings then finds 1 & 5 != 0 and
     * updates the text, but 1 & 4 == 0, so the listeners are not reattached.
     */
    @Override
    public void setGroup(@Nullable GroupModel Group) {
        this.group = Group;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is never tested in executeBindings: the handlers read clickListener on each click,
     * so a new listener takes effect without touching the views.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock; a setter that runs during
        // the bind sets fresh bits, and the next pass picks them up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupModel group = this.group;
        java.lang.String groupDetailSubTitle = null;
        java.lang.String groupUserNickname = null;
        java.lang.String groupDetailUploadDateString = null;
        GroupModel.GroupDetail groupDetail = null;
        GroupModel.User groupUser = null;

        // Mask 0x5 is group (0x1) plus full invalidation (0x4). Each level is null-checked, so a
        // null group, detail or user leaves the matching strings null, and the views are cleared
        // instead of the call throwing.
        if ((dirtyFlags & 0x5L) != 0) {
            if (group != null) {
                groupDetail = group.getGroupDetail();
                groupUser = group.getUser();
            }
            if (groupDetail != null) {
                groupDetailSubTitle = groupDetail.getSubTitle();
                groupDetailUploadDateString = groupDetail.getUploadDateString();
            }
            if (groupUser != null) {
                groupUserNickname = groupUser.getNickname();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // descriptionText shows the subtitle, countText the user's nickname and likeText the
            // upload date string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, groupDetailSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, groupUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(likeText, groupDetailUploadDateString);
        }
        // The click handlers and the divider background depend on no variable, so they are applied
        // only on a full invalidation, that is at construction or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentFrame.setOnClickListener(clickCallback5);
            this.coverImage.setOnClickListener(clickCallback3);
            this.avatar.setOnClickListener(clickCallback7);
            this.shareIcon.setOnClickListener(clickCallback1);
            // Builds the divider's background from fixed arguments only, so the result is the same
            // on every full invalidation.
            tech.linjiang.android.drawable.Drawables.setViewBackground(dividerView, 0, null, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, null, null, null, null);
            // Handler ids per view: titleText 4, countText 8, dateText 6 and tagText 2, with
            // contentFrame 5, coverImage 3, avatar 7 and shareIcon 1 above; since onClick treats
            // all ids alike, this mapping doesn't change behaviour.
            this.titleText.setOnClickListener(clickCallback4);
            this.countText.setOnClickListener(clickCallback8);
            this.dateText.setOnClickListener(clickCallback6);
            this.tagText.setOnClickListener(clickCallback2);
        }
    }

    /**
     * No observable fields are tracked, so no field change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
