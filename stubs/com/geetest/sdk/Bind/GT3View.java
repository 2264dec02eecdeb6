package com.geetest.sdk.Bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stands for the Geetest SDK's success tick view (not served): b() plays it, then tells the listener. */
public class GT3View extends View {
    public interface b {
        void a();
    }

    private b listener;

    public GT3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        setBackgroundResource(com.selvirel.sla.R.drawable.gt3_success);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).withEndAction(() -> {
            if (listener != null) listener.a();
        });
    }

    public void setGtListener(b listener) {
        this.listener = listener;
    }
}
