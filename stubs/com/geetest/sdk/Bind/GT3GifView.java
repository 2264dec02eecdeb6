package com.geetest.sdk.Bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stands for the Geetest SDK's waiting animation view (not served): shows the picture it is given. */
public class GT3GifView extends View {
    public GT3GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the view ready to show its picture. */
    public void a() {
        setVisibility(VISIBLE);
    }

    public void setGifResource(int resId) {
        setBackgroundResource(resId);
    }
}
