/*
 * Stand-in for tech.linjiang android-drawable's Drawables (a JitPack library, not served): the
 * binding adapter that builds a view's background from its drawable attributes. Only the shape
 * part the app's bindings use: a rectangle of the given shape type whose corner radius is the
 * first non-zero size among the attributes.
 */
package tech.linjiang.android.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class Drawables {

    public static void setViewBackground(View view, Object... attributes) {
        Drawable background = view.getBackground();
        GradientDrawable shape = new GradientDrawable();
        if (attributes.length > 0 && attributes[0] instanceof Integer) {
            shape.setShape((Integer) attributes[0]);
        }
        if (background instanceof android.graphics.drawable.ColorDrawable) {
            shape.setColor(((android.graphics.drawable.ColorDrawable) background).getColor());
        }
        for (Object attribute : attributes) {
            if (attribute instanceof Float && (Float) attribute != 0f) {
                shape.setCornerRadius((Float) attribute);
                break;
            }
        }
        view.setBackground(shape);
    }
}
