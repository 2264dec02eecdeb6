/*
 * Shows a centered dialog holding a vertical stack of full-width, left-aligned text buttons, one
 * per string, and reports which one was tapped. ButtonBuilder collects sizes, colors and the
 * listener, and build() hands it to the constructor, which inflates the layout and sizes the
 * window once. Buttons are created only when setItems runs, so setItems must be called before
 * show() for any button to appear. Row height, text color and text size are read from the builder
 * at that moment, not at build time. Each button's list position travels in its tag and comes back
 * as the index passed to the listener.
 */
package com.selvirel.sla.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.selvirel.sla.R;

import java.util.ArrayList;

import unnamed.ButtonListener;
import unnamed.ScreenUtils;
import androidx.annotation.ColorRes;

public class ButtonDialog {
    private ButtonBuilder builder;
    private Dialog dialog;
    private LinearLayout container;
    /**
     * Null until setItems runs; addButtons reads it, so it must not run earlier.
     */
    private ArrayList<String> items;
    private int selectedIndex;

    public ButtonDialog(ButtonBuilder builder) {
        this.builder = builder;
        this.dialog = new Dialog(builder.context, R.style.TipDialogStyle);
        View view = View.inflate(builder.context, R.layout.dialog_widget_md_mid, null);
        this.container = view.findViewById(R.id.md_mid_dialog_linear);
        this.dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is a truncated fraction of the screen width: with the default 0.75 on a 1080 px
        // wide screen the dialog is 810 px wide. The ratio and the outside-touch flag are read
        // only here, so changing them after build() has no effect.
        params.width = (int) (ScreenUtils.getScreenWidth() * builder.widthRatio);
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
    }

    private Button createButton(String text, int index) {
        Button button = new Button(builder.context);
        button.setText(text);
        // The list index is stored as the tag and parsed back from its string form on click, so
        // the listener receives the same index the item had in setItems.
        button.setTag(index);
        button.setTextColor(builder.color);
        // TextView.setTextSize(float) takes scaled pixels, so the builder's plain number, 14 by
        // default, is in sp.
        button.setTextSize(builder.textSize);
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, builder.height));
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        button.setPadding(ScreenUtils.dpToPx(builder.context, 10), 0,
                ScreenUtils.dpToPx(builder.context, 10), 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing and selectedIndex stays as it was. The
                // dialog is not dismissed here; the listener receives it and decides whether to
                // close it.
                if (builder.listener != null) {
                    selectedIndex = Integer.parseInt(button.getTag().toString());
                    builder.listener.onClick(dialog, button, selectedIndex);
                }
            }
        });
        return button;
    }

    private void addButtons() {
        // The background shape follows position: a single item gets the single shape; with three
        // items they get top, middle and bottom; with two, top and bottom and no middle. An empty
        // list adds no buttons.
        if (items.size() == 1) {
            Button button = createButton(items.get(0), 0);
            button.setBackgroundResource(R.drawable.selector_widget_md_single);
            container.addView(button);
        } else if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                Button button = createButton(items.get(i), i);
                if (i == 0) {
                    button.setBackgroundResource(R.drawable.selector_widget_md_top);
                } else if (i > 0 && i != (items.size() - 1)) {
                    button.setBackgroundResource(R.drawable.selector_widget_md_middle);
                } else {
                    button.setBackgroundResource(R.drawable.selector_widget_md_bottom);
                }
                container.addView(button);
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setItems(ArrayList<String> items) {
        // Old buttons are removed first, so repeated calls replace the list instead of appending
        // to it. A null list is treated as empty and leaves the dialog blank.
        container.removeAllViews();
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        addButtons();
    }

    public void show() {
        dialog.show();
    }

    public static class ButtonBuilder {
        private Context context;
        private ButtonListener listener;
        private int height;
        private int color;
        private float textSize;
        private float widthRatio;
        private boolean cancelOnTouchOutside;

        public ButtonBuilder(Context context) {
            this.context = context;
            this.listener = null;
            // Default row height is 45 dp, converted to pixels for this context's screen density.
            this.height = ScreenUtils.dpToPx(this.context, 45);
            this.widthRatio = 0.75f;
            this.color = ContextCompat.getColor(this.context, R.color.black_light);
            this.textSize = 14;
            this.cancelOnTouchOutside = true;
        }

        public int getHeight() {
            return height;
        }

        public int getColor() {
            return color;
        }

        public float getTextSize() {
            return textSize;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public ButtonListener getListener() {
            return listener;
        }

        public boolean isCancelOnTouchOutside() {
            return cancelOnTouchOutside;
        }

        public ButtonBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public ButtonBuilder setHeight(int height) {
            // The argument is in dp and is stored already converted to pixels, which is what the
            // button's LayoutParams height expects.
            this.height = ScreenUtils.dpToPx(context, height);
            return this;
        }

        public ButtonBuilder setColor(@ColorRes int color) {
            // Takes a color resource id and resolves it to a color value at once, so the stored
            // field is the color itself, not the id.
            this.color = ContextCompat.getColor(context, color);
            return this;
        }

        public ButtonBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public ButtonBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public ButtonBuilder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public ButtonDialog build() {
            return new ButtonDialog(this);
        }
    }
}
