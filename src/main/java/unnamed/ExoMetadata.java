/*
 * Reads a redirect URI and a content length from an ExtraStore under fixed keys, returning null or
 * -1 when the matching key is absent.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.net.Uri;

public final class ExoMetadata {

  final static String KEY_FULL_URI = "exo_redir";
  final static String KEY_CONTENT_LENGTH = "exo_len";

  @Nullable
  public static Uri getRedirectUri(ExtraStore content) {
    String uri = content.getString(KEY_FULL_URI, null);
    return uri == null ? null : Uri.parse(uri);
  }

  public static long getContentLength(ExtraStore content) {
    return content.getLong(KEY_CONTENT_LENGTH, -1);
  }
}
