/*
 * Shows a FooterModel as one centred line of text: createView builds the TextView once per holder,
 * and bindData fills it each time a row is bound.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvirel.sla.model.BaseModel;
import com.selvirel.sla.model.FooterModel;

/**
 * Row of a FooterModel: its message centred, at its height when one is set.
 */
public class FooterViewHolder extends BaseViewHolder {
    /**
     * Created in createView, so bindData must not run before it.
     */
    private TextView text;

    public FooterViewHolder(AdapterContext adapterContext, ViewGroup parent) {
        super(adapterContext, parent);
    }

    /**
     * Width is MATCH_PARENT so that centred gravity centres the text across the row; height wraps
     * the text until bindData sets one.
     */
    @Override
    public void createView(ViewGroup parent) {
        text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        parent.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The cast means this holder works only for FooterModel items; other data throws
     * ClassCastException.
     */
    @Override
    public void bindData(BaseModel data, int position) {
        FooterModel footer = (FooterModel) data;
        text.setText(footer.getMessage());
        // A color of 0 counts as unset and keeps the text's current color.
        if (footer.getColor() != 0) {
            text.setTextColor(footer.getColor());
        }
        // Only a positive height is written: with 48 the row becomes 48 px tall, while 0 or a
        // negative value leaves the current height unchanged.
        if (footer.getHeight() > 0) {
            text.getLayoutParams().height = footer.getHeight();
        }
    }
}
