/*
 * Stand-in for Umeng share SDK's ShareBoardConfig (the share SDK is not served): the share board's
 * looks, kept as given.
 */
package com.umeng.socialize.shareboard;

/**
 * These setters only store values, and ShareAction reads just the title and cancel button; the
 * Umeng SDK's share board also applies the colours and indicator.
 */
public class ShareBoardConfig {
    public boolean cancelButtonVisible, indicatorVisible;
    public int backgroundColor, titleTextColor, cancelButtonBackground, cancelButtonTextColor;
    public String titleText, cancelButtonText;

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        cancelButtonText = text;
        return this;
    }

    public ShareBoardConfig setCancelButtonBackground(int color) {
        cancelButtonBackground = color;
        return this;
    }

    public ShareBoardConfig setCancelButtonTextColor(int color) {
        cancelButtonTextColor = color;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }
}
