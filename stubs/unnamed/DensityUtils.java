package unnamed;

import android.content.Context;

/** Stands for the Geetest SDK's density helper (not served). */
public class DensityUtils {
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
