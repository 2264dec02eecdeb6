/*
 * Holds the views of a share row, handed in already found, plus a bindable click listener; each
 * concrete subclass decides in setListener where that listener goes. The constructor only passes
 * the binding component, root and local field count to ViewDataBinding and stores each view, so
 * every view field is fixed for the life of the binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the share row: two share buttons (QQ and WeChat) under a subtitle, with one
 * click listener. ShareItemBinding is the implementation.
 */
public abstract class AbstractShareBinding extends ViewDataBinding {
    public final RelativeLayout container;
    public final FrameLayout firstButton;
    public final FrameLayout secondButton;
    public final ImageView ivWechat;
    public final LinearLayout ll;
    public final TextView tvQq;
    public final TextView tvSubTitle;
    public final TextView tvWechat;

    @Bindable
    protected View.OnClickListener listener;

    protected AbstractShareBinding(Object bindingComponent, View root, int localFieldCount,
            RelativeLayout container, FrameLayout firstButton, FrameLayout secondButton, ImageView ivWechat,
            LinearLayout ll, TextView tvQq, TextView tvSubTitle, TextView tvWechat) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.ivWechat = ivWechat;
        this.ll = ll;
        this.tvQq = tvQq;
        this.tvSubTitle = tvSubTitle;
        this.tvWechat = tvWechat;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);
}
