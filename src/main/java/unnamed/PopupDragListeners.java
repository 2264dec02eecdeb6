package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

/** Gives the "drag to open" listener of a {@link PopupMenu} where the platform provides it. */
public final class PopupDragListeners {

    private PopupDragListeners() {}

    @Nullable
    public static View.OnTouchListener getDragToOpenListener(@NonNull Object object) {
        // The platform getter exists only from KitKat on. object must be a PopupMenu, or the cast
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ((PopupMenu) object).getDragToOpenListener();
        }
        return null;
    }
}
