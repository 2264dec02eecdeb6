/*
 * Stores and reads the MIME types an editor accepts for content in an EditorInfo. From API 25 it
 * uses the framework contentMimeTypes field. Below that it keeps the array in the extras Bundle
 * under two keys, a current one and a legacy one. The setter writes both keys so a reader looking
 * for either finds it. The getter prefers the current key, falls back to the legacy one, and
 * returns a shared empty array rather than null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
     public static final int b = -2147483648;
     private static final String NEW_MIME_TYPES_KEY = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES";
     public static final int a = 16777216;
     private static final String LEGACY_MIME_TYPES_KEY = "android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES";
    /**
     * Shared zero-length result so callers never receive null; having no elements, sharing it
     * between callers is harmless.
     */
    private static final String[] EMPTY_MIME_TYPES = new String[0];


    @Deprecated
    public EditorInfoCompat() {
    }

    @NonNull
    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        if (Build.VERSION.SDK_INT >= 25) {
            String[] contentMimeTypes = editorInfo.contentMimeTypes;
            return contentMimeTypes == null ? EMPTY_MIME_TYPES : contentMimeTypes;
        } else if (editorInfo.extras == null) {
            return EMPTY_MIME_TYPES;
        } else {
            String[] mimeTypes = editorInfo.extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            if (mimeTypes == null) {
                mimeTypes = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            }

            return mimeTypes == null ? EMPTY_MIME_TYPES : mimeTypes;
        }
    }

    /**
     * Returns 1 on API 25 and up. Below that it returns 0 if extras is null or neither key is
     * present, 4 if both keys are present, 3 for only the current key and 2 for only the legacy
     * key.
     */
    public static int getContentMimeSupport(EditorInfo editorInfo) {
        if (Build.VERSION.SDK_INT >= 25) {
            return 1;
        } else if (editorInfo.extras == null) {
            return 0;
        } else {
            boolean supported = editorInfo.extras.containsKey("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            boolean compatSupported = editorInfo.extras.containsKey("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            if (supported && compatSupported) {
                return 4;
            } else if (supported) {
                return 3;
            } else {
                return compatSupported ? 2 : 0;
            }
        }
    }

    public static void setContentMimeTypes(@NonNull EditorInfo info, @Nullable String[] mimeTypes) {
        if (Build.VERSION.SDK_INT >= 25) {
            info.contentMimeTypes = mimeTypes;
        } else {
            if (info.extras == null) {
                // Created on demand so the two puts below have a Bundle to write into; a null
                // mimeTypes array is stored as-is under both keys.
                info.extras = new Bundle();
            }

            info.extras.putStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes);
            info.extras.putStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES", mimeTypes);
        }

    }
}
