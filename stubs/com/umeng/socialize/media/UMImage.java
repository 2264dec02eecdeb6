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

    public enum CompressStyle {SCALE, QUALITY}

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private UMImage thumb;

    public UMImage(android.content.Context context, String url) {
        this(url);
    }

    public UMImage(android.content.Context context, java.io.File file) {
        this(file.toURI().toString());
    }

    public UMImage(android.content.Context context, android.graphics.Bitmap bitmap) {
        this((String) null);
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }
}
