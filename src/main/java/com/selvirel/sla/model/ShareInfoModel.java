/*
 * Holds a share configuration that Gson reads from JSON: a share link, a snapshot URL, a
 * mini-program path, cover and version, a share style, a webpage URL, and a title with a subtitle.
 * Each @SerializedName maps a snake_case key onto a shorter Java field name, and the class only
 * stores and returns these values without checking them.
 */
package com.selvirel.sla.model;

import com.google.gson.annotations.SerializedName;

public class ShareInfoModel {

    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("with_share_ticket")
    private boolean ticket;
    @SerializedName("snapshot_url")
    private String snapshotUrl;
    @SerializedName("mini_program_path")
    private String mpPath;
    @SerializedName("mini_program_cover")
    private String mpCover;
    @SerializedName("mini_program_version")
    private int mpVersion;
    @SerializedName("share_style")
    private int style;
    @SerializedName("webpage_url")
    private String webpageUrl;

    private String title;
    @SerializedName("sub_title")
    private String subTitle;

    public String getMpCover() {
        return mpCover;
    }

    public String getMpPath() {
        return mpPath;
    }

    public int getMpVersion() {
        return mpVersion;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public int getStyle() {
        return style;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    /**
     * The boolean getter uses the is prefix, so the accessor for ticket is isTicket, not
     * getTicket.
     */
    public boolean isTicket() {
        return ticket;
    }

    public void setMpCover(String mpCover) {
        this.mpCover = mpCover;
    }

    public void setMpPath(String mpPath) {
        this.mpPath = mpPath;
    }

    public void setMpVersion(int mpVersion) {
        this.mpVersion = mpVersion;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTicket(boolean ticket) {
        this.ticket = ticket;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

}
