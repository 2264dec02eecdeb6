/*
 * Turns a tap on a span of text into an accessibility action: onClick packs actionId into a Bundle
 * under SPAN_ID_KEY and hands it to the node passed in at construction.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.annotation.NonNull;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.RestrictTo;

public final class AccessibilityClickableSpan extends ClickableSpan {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static final String SPAN_ID_KEY = "ACCESSIBILITY_CLICKABLE_SPAN_ID";

    private final int actionId;
    private final AccessibilityNodeInfoCompat delegate;
    private final int virtualViewId;

    // Restrict constructing this class to the library
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public AccessibilityClickableSpan(int actionId, AccessibilityNodeInfoCompat delegate, int virtualViewId) {
        this.actionId = actionId;
        this.delegate = delegate;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt(SPAN_ID_KEY, actionId);
        // The value held as virtualViewId goes in as the action argument of performAction, and the
        // Bundle carrying actionId goes in as its arguments; the span ignores the returned result.
        delegate.performAction(virtualViewId, arguments);
    }
}
