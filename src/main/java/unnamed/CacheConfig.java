/*
 * Holds a fixed set of cache settings: the constructor fills every field except name, and name,
 * version, limit, active and writable can be changed later through setters. debug is forced to
 * false in the constructor and no setter changes it, so isDebug always returns false. The class
 * only stores values; nothing here reads the directory or enforces maxSize, bufferSize or the
 * counts.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class CacheConfig {
   private File directory;
   private long maxSize;
   private int bufferSize;
   private Context context;
   /**
    * Stays null until setNameAndVersion is called, since the constructor takes no name.
    */
   private String name;
   private boolean active;
   private int version;
   private long expiry;
   private long lastModified;
   private int threadCount;
   private int pool;
   private boolean debug;
   private boolean enabled;
   private boolean writable;
   private int limit;

   /**
    * Arguments are positional and several share a type (the ints, longs and booleans), so swapping
    * two of them compiles but stores the wrong setting.
    */
   public CacheConfig(Context context, File directory, long maxSize, int bufferSize, int threadCount, int pool,
                       boolean enabled, boolean writable, int version, boolean active, long expiry, long lastModified, int limit) {
      this.debug = false;
      this.context = context;
      this.directory = directory;
      this.maxSize = maxSize;
      this.bufferSize = bufferSize;
      this.threadCount = threadCount;
      this.pool = pool;
      this.enabled = enabled;
      this.writable = writable;
      this.version = version;
      this.active = active;
      this.expiry = expiry;
      this.lastModified = lastModified;
      this.limit = limit;
   }

   public File getDirectory() {
      return this.directory;
   }

   public long getMaxSize() {
      return this.maxSize;
   }

   public int getBufferSize() {
      return this.bufferSize;
   }

   public Context getContext() {
      return this.context;
   }

   public boolean isActive() {
      return this.active;
   }

   public String getName() {
      return this.name;
   }

   public long getExpiry() {
      return this.expiry;
   }

   public long getLastModified() {
      return this.lastModified;
   }

   public int getVersion() {
      return this.version;
   }

   public int getThreadCount() {
      return this.threadCount;
   }

   public int getPool() {
      return this.pool;
   }

   public boolean isDebug() {
      return this.debug;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public void setLimit(int limit) {
      this.limit = limit;
   }

   /**
    * Overwrites the version given to the constructor as well as setting the name.
    */
   public void setNameAndVersion(String name, int version) {
      this.name = name;
      this.version = version;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isWritable() {
      return this.writable;
   }

   public int getLimit() {
      return this.limit;
   }

   public void setWritable(boolean writable) {
      this.writable = writable;
   }
}
