/*
 * Mutable state record for a single download, identified by its URL. It holds integer type, status
 * and error codes, byte size and total, priority, source, progress, a speed value and an optional
 * name. Formatted text for size, progress and speed comes from FormatUtils. Equality and hashing
 * use the URL alone, so tasks with the same URL are treated as the same task in collections.
 */
package unnamed;

import androidx.annotation.Nullable;

public class DownloadTask {
  private int type;
  private int status;
  private int errorCode;
  private String url;
  private long size;
  private long total;
  private int priority;
  private DownloadSource downloadSource;
  private float progress;
  private String name;
  private boolean nameSet;
  private float speed;

  public DownloadTask(String url,int type){
    this.url = url;
    this.type = type;
    // Starts with status 0, which isStopped counts as stopped.
    status = 0;
  }

  public void setType(int type) {
    this.type = type;
  }


  public void setStatus(int status){
    this.status = status;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public long getSize() {
    return size;
  }

  public String getSizeText(){
    return FormatUtils.formatSize(size);
  }

  public long getTotal() {
    return total;
  }

  public int getPriority() {
    return priority;
  }

  public DownloadSource getDownloadSource() {
    return downloadSource;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    // Compares URLs only; type, status, progress and the other fields do not affect equality.
    if(obj != null && obj instanceof DownloadTask){
      String url = ((DownloadTask)obj).getUrl();
      return this.url.equals(url);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the URL alone to stay consistent with equals; a null URL hashes to 0.
    return url == null ? 0 : url.hashCode();
  }

  public float getProgress() {
    return progress;
  }

  public String getProgressText(){
    return FormatUtils.formatProgress(progress);
  }

  public boolean isNameSet() {
    return nameSet;
  }

  public String getName() {
    return name;
  }

  public float getSpeed() {
    return speed;
  }

  public String getSpeedText(){
    // Speed is truncated to a whole number before formatting and "/s" is appended, so 1536.9 is
    // formatted as 1536 followed by "/s".
    return FormatUtils.formatSize((long)speed)+"/s";
  }

  public int getType(){
    return this.type;
  }

  public int getStatus() {
    return status;
  }

  public String getUrl() {
    return url;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public boolean isPending(){
    // Tests the type field, not status.
    return getType() == 1;
  }

  public boolean isCompleted(){
    return getType() == 4;
  }

  public boolean isFinished(){
    // Combines both fields: a task whose type is 4, which isCompleted also checks, counts as
    // finished whatever its status is.
    return status == 3 || type == 4;
  }

  public boolean isStopped(){
    // Status 0, 6 or 7 counts as stopped; 0 is the value set by the constructor.
    return status == 0 || status == 7 || status == 6;
  }


  public void setSize(long size) {
    this.size = size;
  }

  public void setTotal(long total) {
    this.total = total;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setDownloadSource(DownloadSource downloadSource) {
    this.downloadSource = downloadSource;
  }

  public void setProgress(float progress) {
    this.progress = progress;
  }

  public void setName(String name) {
    this.name = name;
    // Also sets nameSet, so isNameSet tells a name set explicitly, even a null one, apart from a
    // task that was never named.
    this.nameSet = true;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }
}
