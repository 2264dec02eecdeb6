package unnamed;

import androidx.annotation.Nullable;

/** An interface for reading stored metadata values by key. */
public interface ExtraStore {
  /** Key for the stored length value. */
  String LENGTH_KEY = "exo_len";
  /** Key for the stored redirect value. */
  String REDIRECT_KEY = "exo_redir";
  /** Prefix of keys that can be used by the application. */
  String CUSTOM_PREFIX = "custom_";

  /**
   * Returns the String value of the metadata item corresponding to the given name or {@code
   * defaultValue} if this metadata item is not set.
   */
  @Nullable
  String getString(String key, @Nullable String defaultValue);

  /**
   * Returns the long value of the metadata item corresponding to the given name or {@code
   * defaultValue} if this metadata item is not set.
   */
  long getLong(String key, long defaultValue);

  /**
   * Returns the byte array of the metadata item corresponding to the given name or {@code
   * defaultValue} if this metadata item is not set.
   */
  @Nullable
  byte[] getBytes(String key, @Nullable byte[] defaultValue);

  /**
   * Returns whether the metadata item corresponding to the given name is set.
   */
  boolean contains(String key);
}
