/*
 * Parsed from JSON into a list of vocabulary options, the user's own vocabulary and a word list.
 * Both lists and the user vocabulary start non-null, so missing keys leave empty values. Each
 * WordModel carries a word, the vocabulary ids it belongs to, whether it was learned, and a local
 * checked flag.
 */
package com.selvirel.sla.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LearnWordModel {

    @SerializedName("vocabulary_list")
    private List<UserOptionInfoModel.AgeOrVocabulary> vocabularyList = new ArrayList<>();
    @SerializedName("user_vocabulary")
    private UserOptionInfoModel.AgeOrVocabulary vocabulary = new UserOptionInfoModel.AgeOrVocabulary();
    @SerializedName("word_list")
    private List<WordModel> wordModels = new ArrayList<>();

    public UserOptionInfoModel.AgeOrVocabulary getVocabulary() {
        return vocabulary;
    }

    public List<UserOptionInfoModel.AgeOrVocabulary> getVocabularyList() {
        return vocabularyList;
    }

    public List<WordModel> getWordModels() {
        return wordModels;
    }

    public void setVocabulary(UserOptionInfoModel.AgeOrVocabulary vocabulary) {
        this.vocabulary = vocabulary;
    }

    public void setVocabularyList(List<UserOptionInfoModel.AgeOrVocabulary> vocabularyList) {
        this.vocabularyList = vocabularyList;
    }

    public void setWordModels(List<WordModel> wordModels) {
        this.wordModels = wordModels;
    }

    public static class WordModel {
        private String word;
        /**
         * Has no default, so getVids returns null when the JSON lacks belong_vocabulary_ids; check
         * before indexing.
         */
        @SerializedName("belong_vocabulary_ids")
        private String[] vids;
        /**
         * Read from had_learned; false when the key is absent.
         */
        @SerializedName("had_learned")
        private boolean learned;
        /**
         * Has no annotation, so Gson reads and writes it under the key "isChecked", apart from
         * had_learned.
         */
        private boolean isChecked;

        public String[] getVids() {
            return vids;
        }

        public String getWord() {
            return word;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isLearned() {
            return learned;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setLearned(boolean learned) {
            this.learned = learned;
        }

        public void setVids(String[] vids) {
            this.vids = vids;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
