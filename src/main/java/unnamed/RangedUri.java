/*
 * Describes a byte range inside a resource whose URI may be relative, resolved against a base URI
 * only when asked. A length of -1 marks a range with no known end, and attemptMerge uses it to
 * decide which ranges may join. Equality and hashing use the stored reference string, not the
 * resolved one.
 */
package unnamed;

import androidx.annotation.Nullable;

import android.net.Uri;

public final class RangedUri {
  private int cachedHashCode;

  public final long length;

  private final String referenceUri;

  public final long start;

  public RangedUri(@Nullable String referenceUri, long start, long length) {
    // A null reference becomes an empty string, so equals, hashCode and toString never see null.
    this.referenceUri = referenceUri != null ? referenceUri : "";
    this.start = start;
    this.length = length;
  }

  // Joins this range with an adjacent range of the same resource; null if they don't touch.
  @Nullable
  public RangedUri attemptMerge(@Nullable RangedUri other, String baseUri) {
    String resolvedUri = resolveUriString(baseUri);
    if (other != null && resolvedUri.equals(other.resolveUriString(baseUri))) {
      // Joins when this range ends where other starts: start 0, length 100 with other start 100,
      // length 50 gives start 0, length 150; if other's length is -1 the result is open-ended too.
      if (this.length != -1L && this.start + this.length == other.start) {
        return new RangedUri(resolvedUri, this.start, (other.length != -1L) ? (this.length + other.length) : -1L);
      }
      // Mirror case, where other comes first; an open-ended range (-1) can never be the leading
      // piece.
      if (other.length != -1L && other.start + other.length == this.start) {
        return new RangedUri(resolvedUri, other.start, (this.length != -1L) ? (other.length + this.length) : -1L);
      }
    }
    return null;
  }

  public Uri resolveUri(String baseUri) {
    return UriUtil.resolveUri(baseUri, this.referenceUri);
  }

  public String resolveUriString(String baseUri) {
    return UriUtil.resolveUrl(baseUri, this.referenceUri);
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object)
      return true;
    if (object == null || RangedUri.class != object.getClass())
      return false;
    return (this.start != ((RangedUri)object).start || this.length != ((RangedUri)object).length || !this.referenceUri.equals(((RangedUri)object).referenceUri)) ? false : true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that works out to zero is recomputed on every call.
    if (this.cachedHashCode == 0) {
      int i = ((int)this.start + 527) * 31;
      int j = (int)this.length;
      this.cachedHashCode = (i + j) * 31 + this.referenceUri.hashCode();
    }
    return this.cachedHashCode;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("RangedUri(referenceUri=");
    stringBuilder.append(this.referenceUri);
    stringBuilder.append(", start=");
    stringBuilder.append(this.start);
    stringBuilder.append(", length=");
    stringBuilder.append(this.length);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
