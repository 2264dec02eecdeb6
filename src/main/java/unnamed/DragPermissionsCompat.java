/*
 * Wraps the drag-and-drop permissions an activity requests for a drop event, so callers get a
 * handle that may be null and can release it later.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.os.Build;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

import androidx.annotation.RestrictTo;

public final class DragPermissionsCompat {
    /**
     * Typed as Object and cast back to DragAndDropPermissions only behind SDK 24 checks.
     */
    private Object permissions;

    private DragPermissionsCompat(Object obj) {
        this.permissions = obj;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    @Nullable
    public static DragPermissionsCompat request(Activity activity, DragEvent dragEvent) {
        // Below API 24, or when the activity grants nothing, this returns null, so callers must
        // check before calling release2.
        if (Build.VERSION.SDK_INT >= 24) {
            DragAndDropPermissions requestDragAndDropPermissions = activity.requestDragAndDropPermissions(dragEvent);
            if (requestDragAndDropPermissions != null) {
                return new DragPermissionsCompat(requestDragAndDropPermissions);
            }
        }
        return null;
    }

    public void release2() {
        if (Build.VERSION.SDK_INT >= 24) {
            ((DragAndDropPermissions) this.permissions).release();
        }
    }
}
