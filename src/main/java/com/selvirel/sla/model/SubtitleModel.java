/*
 * A subtitle-language option that turns one of the style codes 0 to 3 into View visibility values
 * for the English and Chinese lines. Its display label comes from PlayOptionManager, not from
 * itemTitle.
 */
package com.selvirel.sla.model;

import android.view.View;

import com.selvirel.sla.manager.PlayOptionManager;

public class SubtitleModel extends SpeedBaseModel {

    public static final int EN_CN = 0;
    public static final int EN = 1;
    public static final int CN = 2;
    public static final int NO_EN_CN = 3;
    //英文显示
    private int enShow;

    private int style;

    //中文
    private int cnShow;

    public SubtitleModel() {
        setAdapterType(65);
    }

    public SubtitleModel(int style, String title) {
        this.style = style;
        super.setItemTitle(title);
        // Each case sets both lines; e.g. style 1 gives cnShow GONE and enShow VISIBLE. A style
        // outside 0 to 3 matches no case and leaves both fields at 0, which is the value of
        // View.VISIBLE.
        switch (style) {
            case EN_CN: {
                setCnShow(View.VISIBLE);
                setEnShow(View.VISIBLE);
            }
            break;
            case EN: {
                setCnShow(View.GONE);
                setEnShow(View.VISIBLE);
            }
            break;
            case CN: {
                setCnShow(View.VISIBLE);
                setEnShow(View.GONE);
            }
            break;
            case NO_EN_CN: {
                setCnShow(View.GONE);
                setEnShow(View.GONE);
            }
            break;
        }
        setAdapterType(65);
    }

    public int getCnShow() {
        return cnShow;
    }

    public int getEnShow() {
        return enShow;
    }

    @Override
    public String getShowTitle() {
        // Looked up from PlayOptionManager.getInstance() with the current style on every call, so
        // a setStyle change shows at once.
        return PlayOptionManager.getInstance().getLanguageLabel(style);
    }

    public int getStyle() {
        return style;
    }

    public void setCnShow(int cnShow) {
        this.cnShow = cnShow;
    }

    public void setEnShow(int enShow) {
        this.enShow = enShow;
    }

    public void setStyle(int style) {
        this.style = style;
    }

}
