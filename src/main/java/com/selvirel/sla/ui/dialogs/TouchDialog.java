/*
 * A Dialog that passes each touch event it receives to an optional TouchListener, then runs the
 * default handling and returns its result, so the listener only observes events and cannot consume
 * them.
 */
package com.selvirel.sla.ui.dialogs;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;


public class TouchDialog extends Dialog {
    private TouchListener touchListener;

    public TouchDialog(@NonNull Context context) {
        super(context);
    }

    public TouchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public TouchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * A Dialog gets these touches only when no view in its window handled them, such as taps
     * outside the content; the default handling may then cancel the dialog.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.onTouchEvent(event);
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }
}
