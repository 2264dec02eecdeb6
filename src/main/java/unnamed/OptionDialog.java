/*
 * Dialog built from a list of GenderModel options, one centered text row each. A tap hands the
 * dialog and the chosen model to a listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvirel.sla.model.GenderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists options; tapping one hands it (and the dialog) to the listener.
 */
public class OptionDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(OptionDialog dialog, GenderModel model);
    }

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private OptionDialog(Context context) {
        super(context);
    }

    public void showDialog() {
        show();
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts empty, so create without setData gives a dialog with no rows. setData(null) would
         * make the loop in create throw.
         */
        private List<GenderModel> data = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<GenderModel> data) {
            this.data = data;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OptionDialog create() {
            OptionDialog dialog = new OptionDialog(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            // Turns 14 dp into pixels by screen density and truncates the result. At density 2.75
            // that is 38.5, which becomes 38.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            for (GenderModel model : data) {
                TextView row = new TextView(context);
                row.setText(model.getText());
                row.setGravity(Gravity.CENTER);
                row.setPadding(pad, pad, pad, pad);
                // The tap does not dismiss the dialog; the listener gets it for that purpose. The
                // listener is read from the Builder at tap time, and with none set a tap does
                // nothing.
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(dialog, model);
                    }
                });
                // Rows are added in list order and fill the dialog's width.
                column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(column);
            return dialog;
        }
    }
}
