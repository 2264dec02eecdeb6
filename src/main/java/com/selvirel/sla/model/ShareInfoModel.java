package com.selvirel.sla.model;

import unnamed.JsonName;

/**
 * Holds share settings read from JSON. Each annotated field is filled from the key in its
 * JsonName, so renaming a Java field keeps the wire format, but changing an annotation value does
 * not.
 */
public class ShareInfoModel {

    @JsonName("share_url")
    private String shareUrl;
    @JsonName("with_share_ticket")
    private boolean ticket;
    @JsonName("snapshot_url")
    private String snapshotUrl;
    @JsonName("mini_program_path")
    private String mpPath;
    @JsonName("mini_program_cover")
    private String mpCover;
    @JsonName("mini_program_version")
    private int mpVersion;
    @JsonName("share_style")
    private int style;
    @JsonName("webpage_url")
    private String webpageUrl;

    private String title;
    @JsonName("sub_title")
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
