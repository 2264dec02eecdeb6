/*
 * Builds the member screen binding by passing found views, one wrapped toolbar and many nulls to
 * the parent constructor, then fills five text fields afterwards. setWordGood only stores the
 * model; setClickHandler stores the handler and attaches it to three views found by id on each
 * call.
 */
package unnamed;

import android.view.View;

import com.selvirel.sla.R;
import com.selvirel.sla.model.WordGoodModel;

/**
 * Binding for R.layout.activity_member: the click handler goes to the back, buy and invite views.
 */
public class ActivityMemberBindingImpl extends ActivityMemberBinding {
    public ActivityMemberBindingImpl(Object bindingComponent, View root) {
        // Slots passed as null stay null, so code reading those parent fields must check for null.
        super(bindingComponent, root, 0, null, null, null, null, null, root.findViewById(R.id.avatar), null,
                root.findViewById(R.id.layout_bottom), root.findViewById(R.id.layout_header),
                root.findViewById(R.id.layout_footer), root.findViewById(R.id.scroll_content),
                new IncludedLayoutBinding(bindingComponent, root.findViewById(R.id.toolbar)), null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        saleContentText = root.findViewById(R.id.sale_content_text);
        primeContentText = root.findViewById(R.id.prime_content_text);
        ruleText = root.findViewById(R.id.rule_text);
        nickNameText = root.findViewById(R.id.nick_name_text);
        vipStatusText = root.findViewById(R.id.vip_status_text);
    }

    @Override
    public void setWordGood(WordGoodModel wordGood) {
        this.wordGood = wordGood;
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        // Each id must exist in the layout; otherwise findViewById returns null and the loop
        // throws NullPointerException.
        for (int id : new int[]{R.id.iv_back, R.id.rl_pay, R.id.tv_invite}) {
            getRoot().findViewById(id).setOnClickListener(clickHandler);
        }
    }
}
