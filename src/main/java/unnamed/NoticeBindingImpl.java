/*
 * Notice screen binding that hands its dividers, switch, included title bar and notice texts to
 * NoticeBinding. It also attaches the click listener.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.UserInfo;

/**
 * Binding of R.layout.activity_notice: finds its views; the click listener goes to the title bar's
 * back button and the change_notice row.
 */
public class NoticeBindingImpl extends NoticeBinding {

    public NoticeBindingImpl(Object bindingComponent, View root) {
        // The title bar gets its own IncludedLayoutBinding built on the title_bar view, which
        // gives access to its back button.
        super(bindingComponent, root, 0, root.findViewById(R.id.top_divider), root.findViewById(R.id.bottom_divider),
                root.findViewById(R.id.switch_view), new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.title_bar)),
                root.findViewById(R.id.tv_notice_title), root.findViewById(R.id.tv_notice_content));
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Only stores the value; no view is updated here.
        this.userInfo = userInfo;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        includedBinding.backButton.setOnClickListener(clickListener);
        getRoot().findViewById(R.id.change_notice).setOnClickListener(clickListener);
    }
}
