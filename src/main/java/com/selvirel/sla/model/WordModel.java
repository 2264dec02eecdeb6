/*
 * Gson-mapped word record. It adds to the basic word fields a creation time, vocabulary names, a
 * count, task flags, a local played flag and path, and a nested block read from
 * "word_extend_info". Each constructor fills the inherited fields through their setters and then
 * sets an adapter type. The two constructors that take a count use 46 and the others use 29.
 * getBelongTypes turns the vocabulary array into one display string.
 */
package com.selvirel.sla.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WordModel extends WordSimpleModel {

  @SerializedName("created_at")
  private String time;

  @SerializedName("belong_vocabulary")
  private String[] belongVocabulary;

  private int count;

  @SerializedName("task_count")
  private int taskCount;

  @SerializedName("has_task")
  private boolean hasTask;

  @SerializedName("task_finished")
  private boolean taskFinished;

  private boolean played;

  private String path;

  /**
   * Starts as an empty instance, so getModel is non-null on a newly constructed object. setModel,
   * or JSON that holds null, can still replace it.
   */
  @SerializedName("word_extend_info")
  private WordExtendInfoModel model = new WordExtendInfoModel();

  /**
   * Gson uses this no-argument constructor when it is present. Like the five-argument constructor,
   * it sets adapter type 29.
   */
  public WordModel() {
    super();
    // The adapter type is the only value this constructor sets; every word field stays null and
    // every number stays 0.
    setAdapterType(29);
  }

  public WordModel(String word, String explains, String usPhonetic, String usSpeech, String time) {
    super();
    setWord(word);
    setExplains(explains);
    setUsPhonetic(usPhonetic);
    setUsSpeech(usSpeech);
    this.time = time;
    setAdapterType(29);
  }

  public WordModel(String word, String explains, String usPhonetic, String usSpeech, String time, int count) {
    super();
    setWord(word);
    setExplains(explains);
    setUsPhonetic(usPhonetic);
    setUsSpeech(usSpeech);
    this.time = time;
    this.count = count;
    // Passing a count switches the adapter type from 29 to 46, and the three-argument constructor
    // below does the same.
    setAdapterType(46);
  }

  public WordModel(String word, String explains, int count) {
    super();
    setWord(word);
    setExplains(explains);
    this.count = count;
    setAdapterType(46);
  }

  public boolean isPlayed() {
    return played;
  }

  public void setPlayed(boolean played) {
    this.played = played;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public int getTaskCount() {
    return taskCount;
  }

  public void setTaskCount(int taskCount) {
    this.taskCount = taskCount;
  }

  public boolean isHasTask() {
    return hasTask;
  }

  public void setHasTask(boolean hasTask) {
    this.hasTask = hasTask;
  }

  public boolean isTaskFinished() {
    return taskFinished;
  }

  public void setTaskFinished(boolean taskFinished) {
    this.taskFinished = taskFinished;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public WordExtendInfoModel getModel() {
    return model;
  }

  public void setModel(WordExtendInfoModel model) {
    this.model = model;
  }

  public String[] getBelongVocabulary() {
    return belongVocabulary;
  }

  /**
   * Each name is appended with a trailing " | ", then the last three characters are cut off. For
   * example, {"A", "B"} builds "A | B | " and returns "A | B". A null or empty array returns ""
   * without building anything.
   */
  public String getBelongTypes() {
    if (belongVocabulary != null && belongVocabulary.length > 0) {
      String str = "";
      StringBuilder stringBuilder = new StringBuilder();
      for (String s : belongVocabulary) {
        stringBuilder.append(s + " | ");
      }
      str = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 3);
      return str;
    }
    return "";
  }

  public void setBelongVocabulary(String[] belongVocabulary) {
    this.belongVocabulary = belongVocabulary;
  }

  /**
   * Extra per-word data from the nested JSON object. Its flags stay as the raw ints sent by the
   * server.
   */
  public class WordExtendInfoModel implements Serializable {
    private int style;
    @SerializedName("is_display")
    private int isDisplay;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("word_imitate_count")
    private int imitateCount;

    public int getStyle() {
      return style;
    }

    public void setStyle(int style) {
      this.style = style;
    }

    public int getIsDisplay() {
      return isDisplay;
    }

    public void setIsDisplay(int isDisplay) {
      this.isDisplay = isDisplay;
    }

    public String getVideoId() {
      return videoId;
    }

    public void setVideoId(String videoId) {
      this.videoId = videoId;
    }

    public int getImitateCount() {
      return imitateCount;
    }

    public void setImitateCount(int imitateCount) {
      this.imitateCount = imitateCount;
    }
  }
}
