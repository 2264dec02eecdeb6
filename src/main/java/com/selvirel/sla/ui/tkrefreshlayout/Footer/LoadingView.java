package com.selvirel.sla.ui.tkrefreshlayout.Footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The bottom view a TwinklingRefreshLayout shows while it loads the next page.
 */
public class LoadingView extends TextView {

    public LoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在加载…");
    }
}
