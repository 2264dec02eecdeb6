/*
 * Minimal word record holding the spelling, its explanation, and the US phonetic and speech
 * values. Gson annotations map the two underscore-named JSON keys. WordModel builds on it by
 * calling these setters from its constructors.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class WordSimpleModel extends BaseModel {
  private String word;

  private String explains;

  @SerializedName("us_phonetic")
  private String usPhonetic;

  @SerializedName("us_speech")
  private String usSpeech;

  public String getWord() {
    return word;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public String getExplains() {
    return explains;
  }

  public void setExplains(String explains) {
    this.explains = explains;
  }

  public String getUsPhonetic() {
    return usPhonetic;
  }

  public void setUsPhonetic(String usPhonetic) {
    this.usPhonetic = usPhonetic;
  }

  public String getUsSpeech() {
    return usSpeech;
  }

  public void setUsSpeech(String usSpeech) {
    this.usSpeech = usSpeech;
  }
}
