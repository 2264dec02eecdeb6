/*
 * Stand-in for Umeng share SDK's UMImage (the share SDK is not served): an image to share, given
 * by its address.
 */
package com.umeng.socialize.media;

public class UMImage {
    private final String url;

    public UMImage(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
