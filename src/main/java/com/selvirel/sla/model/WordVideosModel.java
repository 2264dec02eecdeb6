/*
 * Gson-mapped response that pairs one word card with its list of videos and two counters read from
 * "video_count" and "free_count".
 */
package com.selvirel.sla.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class WordVideosModel {
  @SerializedName("word_card")
  private WordModel wordModel = new WordModel();

  @SerializedName("video_list")
  private ArrayList<VideoInfo.Video> videos = new ArrayList<>();

  @SerializedName("video_count")
  private int videoCount;

  @SerializedName("free_count")
  private int freeCount;

  public WordModel getWordModel() {
    return wordModel;
  }

  public void setWordModel(WordModel wordModel) {
    this.wordModel = wordModel;
  }

  public ArrayList<VideoInfo.Video> getVideos() {
    return videos;
  }

  public void setVideos(ArrayList<VideoInfo.Video> videos) {
    this.videos = videos;
  }

  public int getVideoCount() {
    return videoCount;
  }

  public void setVideoCount(int videoCount) {
    this.videoCount = videoCount;
  }

  public int getFreeCount() {
    return freeCount;
  }

  public void setFreeCount(int freeCount) {
    this.freeCount = freeCount;
  }
}
