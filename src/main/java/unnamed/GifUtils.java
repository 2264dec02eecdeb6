package unnamed;

import com.selvirel.sla.R;

/**
 * The gif shown by the loading dialog for a duration. The art is not in the project, so every
 * duration gets the one placeholder gif; nothing is held between calls, so recycle has nothing
 * to free.
 */
public class GifUtils {
    public static int getResource(int duration) {
        return R.raw.loading_gif;
    }

    public static void recycle(int duration) {
    }
}
