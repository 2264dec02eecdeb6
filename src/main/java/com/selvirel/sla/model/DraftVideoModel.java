/*
 * A draft video held in memory and written to storage, with plain getters and setters for each
 * column.
 */
package com.selvirel.sla.model;

/**
 * A draft video kept in tb_draft_video: the copied file (url), its title (name) and the file it was
 * copied from (originalUrl). A new draft takes the current millis as its local id.
 */
public class DraftVideoModel {

    /**
     * A local key, not a server id; two drafts made in the same millisecond get the same id.
     */
    private long id;
    private String url;
    private String name;
    private String originalUrl;
    private String description;
    private int saveLocal;
    private int type;

    /**
     * Leaves every field at its default, so a reader can fill them through the setters, id
     * included.
     */
    public DraftVideoModel() {
    }

    public DraftVideoModel(String url, String name, String originalUrl, String description, int saveLocal, int type) {
        // Only this constructor assigns an id; the others are copied as given.
        this.id = System.currentTimeMillis();
        this.url = url;
        this.name = name;
        this.originalUrl = originalUrl;
        this.description = description;
        this.saveLocal = saveLocal;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    /**
     * Lets a stored row keep its saved id instead of a new timestamp.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSaveLocal() {
        return saveLocal;
    }

    public void setSaveLocal(int saveLocal) {
        this.saveLocal = saveLocal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
