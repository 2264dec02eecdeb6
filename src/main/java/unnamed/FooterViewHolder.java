package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;

/**
 * Row of a FooterModel: its message, centred.
 */
public class FooterViewHolder extends BaseViewHolder {
    private TextView text;

    public FooterViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    @Override
    public void createView(ViewGroup parent) {
        text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        parent.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(BaseModel data, int position) {
        FooterModel footer = (FooterModel) data;
        text.setText(footer.getMessage());
        if (footer.getColor() != 0) {
            text.setTextColor(footer.getColor());
        }
        if (footer.getHeight() > 0) {
            text.setHeight(footer.getHeight());
        }
    }
}
