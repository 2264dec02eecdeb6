/*
 * Declares the about/settings views as final fields. The subclass constructor finds these views
 * and passes them in; this base only stores them. userInfo and clickListener are kept here for the
 * subclass, which implements both setters. The screen therefore drives its rows, texts and logout
 * button through these fields and the one listener it is given.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvirel.sla.model.UserInfo;

/**
 * Binding base of the about/settings layout: ten clickable rows and the logout button, the
 * version, cache and mode texts, and the included title bar. AboutSettingsBinding is the
 * implementation.
 */
public abstract class BaseAboutSettingsBinding extends ViewDataBinding {
    public final Button logoutButton;
    public final LinearLayout privacyItem;
    public final LinearLayout aboutItem;
    public final LinearLayout feedbackItem;
    public final LinearLayout helpItem;
    public final LinearLayout updateItem;
    public final LinearLayout cacheItem;
    public final LinearLayout agreementItem;
    public final LinearLayout shareItem;
    public final LinearLayout rateItem;
    /**
     * The title bar is held as its own binding rather than as a plain view.
     */
    public final IncludedLayoutBinding includedBinding;
    public final TextView tvCache;
    public final TextView tvMode;
    public final TextView tvVersion;

    @Bindable
    protected UserInfo userInfo;
    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * Parameter order fixes which found view lands in which field. Nine of these parameters are
     * LinearLayouts, so passing two of them in swapped order still compiles but wires the wrong
     * row.
     */
    protected BaseAboutSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            Button logoutButton, LinearLayout privacyItem, LinearLayout aboutItem, LinearLayout feedbackItem,
            LinearLayout helpItem, LinearLayout updateItem, LinearLayout cacheItem, LinearLayout agreementItem,
            LinearLayout shareItem, LinearLayout rateItem, IncludedLayoutBinding includedBinding,
            TextView tvCache, TextView tvMode, TextView tvVersion) {
        // localFieldCount comes from the subclass and tells the base how many observable fields it
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.logoutButton = logoutButton;
        this.privacyItem = privacyItem;
        this.aboutItem = aboutItem;
        this.feedbackItem = feedbackItem;
        this.helpItem = helpItem;
        this.updateItem = updateItem;
        this.cacheItem = cacheItem;
        this.agreementItem = agreementItem;
        this.shareItem = shareItem;
        this.rateItem = rateItem;
        this.includedBinding = includedBinding;
        this.tvCache = tvCache;
        this.tvMode = tvMode;
        this.tvVersion = tvVersion;
    }

    /**
     * Marked Nullable, so the implementation must accept null user info.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    /**
     * Also Nullable: a null listener has to be accepted as well.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
