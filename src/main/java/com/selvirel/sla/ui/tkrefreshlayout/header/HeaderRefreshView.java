/*
 * Plain refresh header: a centred TextView with a fixed label and equal top and bottom padding of
 * 12 dp, turned into pixels through the display density.
 */
package com.selvirel.sla.ui.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header a TwinklingRefreshLayout shows while it refreshes.
 */
public class HeaderRefreshView extends TextView {

    public HeaderRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp times the density, so 36 px at density 3.0; the int cast drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在刷新…");
    }
}
