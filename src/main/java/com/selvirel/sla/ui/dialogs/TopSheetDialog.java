/*
 * Places the given content inside a sheet driven by TopSheetBehavior, wrapped in a container
 * layout with a coordinator and an outside-touch area. Every setContentView overload goes through
 * createContainer, which builds the container, attaches the behavior with the constructor's
 * callback, and wires outside taps, the accessibility dismiss action and touch handling.
 * setCancelable and setCanceledOnTouchOutside keep the cancelable field, the behavior's hideable
 * flag and the outside-touch flag in step. When the sheet's state becomes 5, the callback cancels
 * the dialog.
 */
package com.selvirel.sla.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.selvirel.sla.R;

import androidx.annotation.LayoutRes;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.annotation.NonNull;

public class TopSheetDialog extends AppCompatDialog {
    private TopSheetBehavior<FrameLayout> behavior;
    /**
     * This field is public, so a direct write skips super.setCancelable and the behavior's
     * hideable flag; only the setters keep them in step.
     */
    public boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;
    private boolean cancelOnTouchOutsideLoaded;
    private TopSheetBehavior.TopSheetCallback sheetCallback;
    public TopSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Theme 0 means use the theme's bottomSheetDialogTheme attribute when it is set, otherwise the
     * fallback style. Any non-zero id is used as given.
     */
    private static int resolveTheme(Context context, int theme) {
        if (theme == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                theme = outValue.resourceId;
            } else {
                theme = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return theme;
    }
    private View createContainer(int layoutResId, View view, ViewGroup.LayoutParams params) {
        FrameLayout container = (FrameLayout) View.inflate(getContext(), R.layout.design_top_sheet_dialog, null);
        CoordinatorLayout coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
        // The layout id is inflated only when no view was passed; the view overloads pass 0, so
        // this branch is skipped for them.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout topSheet = (FrameLayout) coordinator.findViewById(R.id.design_top_sheet);
        behavior = TopSheetBehavior.from(topSheet);
        // sheetCallback must already exist, which both constructors ensure. hideable takes the
        // value cancelable has when the content is set.
        behavior.setTopSheetCallback(sheetCallback);
        behavior.setHideable(cancelable);
        if (params == null) {
            topSheet.addView(view);
        } else {
            topSheet.addView(view, params);
        }
        coordinator.findViewById(R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All three checks must hold: the flag from setCancelable, a dialog still on
                // screen, and the outside-touch setting, which may come from the theme.
                if (cancelable && isShowing() && isCancelOnTouchOutside()) {
                    cancel();
                }
            }
        });
        ViewCompat.setAccessibilityDelegate(topSheet, new AccessibilityDelegateCompat() {
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (cancelable) {
                    info.addAction(1048576);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Only the action id added above is handled here; other actions fall through to
                // the default handling.
                if (action == 1048576 && cancelable) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Consuming every touch on the sheet keeps it from reaching the outside-touch view
        // beneath, so taps on the content never cancel the dialog.
        topSheet.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // 处理事件 不分发给下面的view
                return true;
            }
        });
        return container;
    }
    /**
     * Reads windowCloseOnTouchOutside from the theme once, defaulting to true, and caches the
     * result. A call to setCanceledOnTouchOutside also marks the value loaded, so the theme is not
     * read after that.
     */
    public boolean isCancelOnTouchOutside() {
        if (!cancelOnTouchOutsideLoaded) {
            TypedArray array = getContext().obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            cancelOnTouchOutside = array.getBoolean(0, true);
            array.recycle();
            cancelOnTouchOutsideLoaded = true;
        }
        return cancelOnTouchOutside;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(67108864);
                window.addFlags(-2147483648);
            }
            window.setLayout(-1, -1);
        }

    }

    public void onStart() {
        super.onStart();
        // A sheet left in state 5, the state on which the callback cancels, is moved to state 4
        // when the dialog starts again.
        if (behavior != null && behavior.getState() == 5) {
            behavior.setState(4);
        }
    }

    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The behavior exists only after setContentView; before that, just the field changes, and
        // createContainer applies it later.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling outside-touch cancel also makes the dialog cancelable and the sheet hideable;
        // disabling it leaves cancelable unchanged.
        if (cancel && !cancelable) {
            cancelable = true;
            if (behavior != null) {
                behavior.setHideable(true);
            }
        }
        cancelOnTouchOutside = cancel;
        cancelOnTouchOutsideLoaded = true;
    }

    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(createContainer(layoutResId, null, null));
    }

    public TopSheetDialog(@NonNull Context context, int themeResId) {
        super(context, resolveTheme(context, themeResId));
        this.sheetCallback = new TopSheetBehavior.TopSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == 5) {
                    cancel();
                }

            }
        };
        supportRequestWindowFeature(1);
    }

    public void setContentView(View view) {
        super.setContentView(createContainer(0, view, null));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContainer(0, view, params));
    }

    public TopSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.sheetCallback = new TopSheetBehavior.TopSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == 5) {
                    cancel();
                }

            }
        };
        supportRequestWindowFeature(1);
        // The field is set after the superclass call so that createContainer later makes the sheet
        // hideable to match.
        this.cancelable = cancelable;
    }
}
