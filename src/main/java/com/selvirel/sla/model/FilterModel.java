/*
 * Wraps a filter directory path in an SDK EffectFilter for list display, with adapter type 13; the
 * filter is built once in the constructor, while the name and icon path are derived from the
 * stored path on each call.
 */
package com.selvirel.sla.model;

import android.text.TextUtils;

import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;

public class FilterModel extends BaseModel {

    private EffectFilter effectFilter;
    private String path;
    private boolean checked;

    public FilterModel(String path){
        this.path = path;
        // An empty or null path still builds an EffectFilter, from null, so getEffectFilter never
        // returns null.
        if (!TextUtils.isEmpty(this.path))
            effectFilter = new EffectFilter(path);
        else
            effectFilter = new EffectFilter(null);
        setAdapterType(13);
    }

    public EffectFilter getEffectFilter() {
        return effectFilter;
    }

    public String getName(){
        // An empty path gives a fixed placeholder label instead of asking the filter for its name.
        return !TextUtils.isEmpty(this.path)?effectFilter.getName():"无效果";
    }

    public String getPath() {
        return path;
    }

    public String getPicPath(){
        // Appends without checking path, so "f" gives "f/icon.png".
        return this.path+"/icon.png";
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public FilterModel(String path, boolean checked) {
        this(path);
        this.checked = checked;
    }
}
