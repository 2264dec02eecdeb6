package com.selvirel.sla.model;

/**
 * An extra button on the share board (for example "保存到相册" or "刷新"): its name and icon.
 */
public class ShareButtonModel extends BaseModel {
    private String name;
    private String photoName;

    public String getName() {
        return name;
    }

    public String getPhotoName() {
        return photoName;
    }
}
