/*
 * Plain holder pairing a word with start and end ints. The constructor writes all three values to
 * the Android info log under a fixed tag each time an instance is created.
 */
package com.selvirel.sla.model;

import android.util.Log;

public class WordSpaceModel {

  private String word;

  private int start;

  private int end;

  public WordSpaceModel(String word, int start, int end) {
    this.word = word;
    this.start = start;
    this.end = end;
    Log.i("wkkkk", word + " " + start + " " + end);
  }

  public String getWord() {
    return word;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public int getStart() {
    return start;
  }

  public void setStart(int start) {
    this.start = start;
  }

  public int getEnd() {
    return end;
  }

  public void setEnd(int end) {
    this.end = end;
  }
}
