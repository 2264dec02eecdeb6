/*
 * Extends the lexicon record with recitation data, all filled by Gson: a purchase flag, a recite
 * count, episode counts, a special-episode list and a tips text. It overrides the adapter type to
 * 61. Its display strings combine its own fields with the inherited name and word count.
 */
package com.selvirel.sla.model;

import com.selvirel.sla.R;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.ResourceUtils;

/**
 * 背诵匹配
 *
 */

public class ReciteInfoModel extends LexiconModel {
    @SerializedName("need_purchase")
    private boolean needPurchase;

    @SerializedName("recite_count")
    private int reciteCount;

    @SerializedName("episode_total_count")
    private int episodeTotalCount;

    /**
     * Starts as an empty ArrayList, so getSpeList is non-null when spe_episode_list is absent from
     * the JSON.
     */
    @SerializedName("spe_episode_list")
    private List<EpisodeModel> speList = new ArrayList<>();

    @SerializedName("episode_number")
    private int episodeNumber;

    private String tips;

    /**
     * Runs after the LexiconModel constructor, so adapter type 61 replaces the 60 set there.
     */
    public ReciteInfoModel() {
        setAdapterType(61);
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getEpisodeTotalCount() {
        return episodeTotalCount;
    }

    public int getReciteCount() {
        return reciteCount;
    }

    public List<EpisodeModel> getSpeList() {
        return speList;
    }

    public String getTips() {
        return tips;
    }

    public boolean isNeedPurchase() {
        return needPurchase;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeTotalCount(int episodeTotalCount) {
        this.episodeTotalCount = episodeTotalCount;
    }

    public void setNeedPurchase(boolean needPurchase) {
        this.needPurchase = needPurchase;
    }

    public void setReciteCount(int reciteCount) {
        this.reciteCount = reciteCount;
    }

    public void setSpeList(List<EpisodeModel> speList) {
        this.speList = speList;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Formats the resource string with reciteCount and then wordCount, so its placeholders must
     * take two ints in that order.
     */
    public String showProgress() {
        return String.format(ResourceUtils.getString(R.string.word_study_progress),
                getReciteCount(), getWordCount());
    }

    /**
     * Picks between two fixed labels: the first when isNeedPurchase() is true, the second
     * otherwise.
     */
    public String showTip() {
        return isNeedPurchase() ? "免费" : "需购买大会员";
    }

    /**
     * Builds the name plus the word count and the 词 suffix in parentheses. For example, name A
     * with 3000 words gives "A(3000词)"; a null name prints as null.
     */
    public String showTitle() {
        return getName() + "(" + getWordCount() + "词)";
    }
}
