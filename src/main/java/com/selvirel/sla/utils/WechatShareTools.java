/*
 * Builds WeChat SDK share requests for images, mini programs, music, web pages, videos and text,
 * and prepares the image and thumbnail bytes they carry. init must run first because it stores the
 * IWXAPI in a static field that every share method sends through. Every share method except
 * shareMiniProgram throws a NullPointerException with a hint message while that field is null;
 * shareMiniProgram silently skips. Each request gets a timestamp transaction id and a scene chosen
 * from SharePlace. The byte helpers fetch images over HTTP, read streams fully and shrink
 * oversized images by a binary search on JPEG quality.
 */
package com.selvirel.sla.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvirel.sla.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMMin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class WechatShareTools {
    private static final int THUMB_SIZE = 100;
    /**
     * Set only by init and read by the share methods; being static, it is shared by all callers,
     * and a later init replaces it.
     */
    private static IWXAPI api;

    /**
     * Encodes at quality 100 and returns the full output; the bitmap is not recycled here.
     */
    public static byte[] compressToBytes(Bitmap image, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(format, 100, baos);
        return baos.toByteArray();
    }

    /**
     * max is used directly as the JPEG quality, and Bitmap.compress rejects values outside 0..100.
     */
    private static byte[] compressJpeg(Bitmap bmp, int max) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = max;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * 二分查找JPEG质量，压缩到接近指定大小；recycle为true时回收原图
     */
    public static byte[] compressToMaxSize(Bitmap bitmap, final long maxSize, boolean recycle) {
        // Full quality is tried first, so the best image is kept whenever it already fits.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes;
        if (baos.size() <= maxSize) { // 最高质量的情况下都小于期望尺寸
            bytes = baos.toByteArray();
        } else {
            baos.reset();
            // Quality 0 gives the smallest output the encoder can produce here, so a search is
            // worthwhile only when that output is below maxSize.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() < maxSize) {
                // low rises past qualities whose output fit and hight drops below ones that
                // overshot, so over 0..100 the search takes about seven probes. An exact size
                // match stops it early and leaves that output in the buffer.
                int low = 0, hight = 100, aim = 0;
                while (low < hight) {
                    aim = (low + hight) / 2;
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, aim, baos);
                    long mid = baos.size();
                    if (mid == maxSize) {
                        break;
                    }
                    if (mid > maxSize) {
                        hight = aim - 1;
                    } else {
                        low = aim + 1;
                    }
                }
                // When the last probe overshot (hight was just set to aim - 1), the buffer holds
                // that oversized output, so it is re-encoded at the last quality known to fit.
                if (hight == --aim) {
                    baos.reset();
                    // low - 1 is the last quality that fit, because low only moves to aim + 1
                    // after a fit. If nothing fit, low is 0 and Math.max falls back to quality 0,
                    // which the earlier check already showed is under maxSize.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(low - 1, 0), baos);
                }
                bytes = baos.toByteArray();
            } else {
                // Even quality 0 was not below maxSize, so that smallest output is returned
                // although it can be larger than maxSize.
                bytes = baos.toByteArray();
            }
        }
        // With recycle true the source bitmap cannot be used after return; passing false leaves it
        // with the caller.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * Produces 14 digits of local time at one-second resolution, so requests made within the same
     * second get the same transaction id.
     */
    public static String getTimestamp() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sf.format(d);
    }

    /**
     * Stretches the fetched image to 100x100 without keeping its aspect ratio and stores a
     * quality-95 JPEG as msg.thumbData. If the fetch returns no stream, msg is left unchanged.
     */
    private static void setThumbFromUrl(WXMediaMessage msg, String imageUrl) {
        InputStream is = openUrlStream(imageUrl);
        if (is != null) {
            Bitmap bmp = BitmapFactory.decodeStream(is);
            Bitmap bmpScaled = Bitmap.createScaledBitmap(bmp, 100, 100, true);
            msg.thumbData = compressJpeg(bmpScaled, 95);
            bmp.recycle();
            bmpScaled.recycle();
        }
    }

    /**
     * A connection error or a non-200 status leaves url null. readAllBytes then fails on it and
     * returns null, which this method passes on.
     */
    public static byte[] downloadImageBytes(String imageUrl) {
        InputStream url = null;
        try {
            URL url1 = new URL(imageUrl);
            HttpURLConnection urlc = (HttpURLConnection) url1.openConnection();
            if (urlc.getResponseCode() == 200) {
                url = urlc.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = readAllBytes(url);
        // 图片超过32KB时压缩到32KB以内
        if (bytes != null && bytes.length > 32 * 1024) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bytes = compressToMaxSize(bitmap, 32 * 1024, true);
        }
        return bytes;
    }

    /**
     * Uses a 10-second connect timeout and returns the body stream only for status 200. Any other
     * status or any exception yields null.
     */
    private static InputStream openUrlStream(String imageUrl) {
        try {
            HttpURLConnection conn =
                    (HttpURLConnection) new URL(imageUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                return conn.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the splash_logo drawable, scales it to 90x90 and recycles the decoded source, so
     * only the scaled copy is returned.
     */
    private static Bitmap loadLogoThumbnail(Context context, String imageUrl) {
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_logo);
        int newSize = 90;
        Bitmap bmp = Bitmap.createScaledBitmap(src, newSize, newSize, true);
        src.recycle();
        return bmp;
    }

    /**
     * Must run before any share method; it creates and registers the IWXAPI for appId and stores
     * it in api.
     */
    public static void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * Copies one byte at a time until end of stream. Any exception, including one from a null
     * stream, returns null instead of partial data.
     */
    public static byte[] readAllBytes(InputStream is) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            while ((nRead = is.read()) != -1) {
                buffer.write(nRead);
            }
            byte[] bytes = buffer.toByteArray();
            buffer.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The input bitmap is recycled as soon as the thumbnail exists, so callers must not use it
     * afterwards. The thumbnail is stretched to 100x100 and PNG-encoded.
     */
    public static void shareImage(Bitmap bitmap, SharePlace place) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBirmpat = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        msg.thumbData = compressToBytes(thumbBirmpat, Bitmap.CompressFormat.PNG);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        // Friend, Zone and Favorites map to scenes 0, 1 and 2; a null place makes the switch throw
        // NullPointerException.
        switch (place) {
            case Friend -> req.scene = 0;
            case Zone -> req.scene = 1;
            case Favorites -> req.scene = 2;
        }
        Objects.requireNonNull(api, "请先调用WechatShare.init()方法").sendReq(req);
    }

    /**
     * Always sends to the chat scene and uses the bundled logo as the thumbnail. If init has not
     * run, the request is dropped without error.
     */
    public static void shareMiniProgram(Context context, UMMin min) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = min.toUrl();
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = min.getUserName();
        miniProgramObj.path = min.getPath();

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = min.getTitle();
        msg.description = min.getDescription();
        Bitmap logoBitmap = loadLogoThumbnail(context, min.getThumbImage().toUrl());
        msg.thumbData = BitmapUtils.bitmapToPngBytes(logoBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (null != api) api.sendReq(req);
    }



    /** 音乐 */
    public static void shareMusic(ShareContent content, SharePlace place) {
        // Thumbnail bytes are taken from content as given, with no size check or compression here.
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = content.getTitle();
        msg.description = content.getDescription();
        msg.thumbData = content.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        switch (place) {
            case Friend -> req.scene = 0;
            case Zone -> req.scene = 1;
            case Favorites -> req.scene = 2;
        }
        Objects.requireNonNull(api, "请先调用WechatShare.init()方法").sendReq(req);
    }

    /** 网页 */
    public static void shareWebpage(ShareContent content, SharePlace place) {
        // The web page, video and music variants differ only in the media object; title,
        // description and thumbnail come straight from content.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getDescription();
        msg.thumbData = content.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        switch (place) {
            case Friend -> req.scene = 0;
            case Zone -> req.scene = 1;
            case Favorites -> req.scene = 2;
        }
        Objects.requireNonNull(api, "请先调用WechatShare.init()方法").sendReq(req);
    }

    /** 视频 */
    public static void shareVideo(ShareContent content, SharePlace place) {
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = content.getUrl();
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = content.getTitle();
        msg.description = content.getDescription();
        msg.thumbData = content.getThumbData();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        switch (place) {
            case Friend -> req.scene = 0;
            case Zone -> req.scene = 1;
            case Favorites -> req.scene = 2;
        }
        Objects.requireNonNull(api, "请先调用WechatShare.init()方法").sendReq(req);
    }

    /** 文本 */
    public static void shareText(String text, SharePlace place) {
        // The text is also used as the message description, and no thumbnail is set.
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTimestamp();
        req.message = msg;
        switch (place) {
            case Friend -> req.scene = 0;
            case Zone -> req.scene = 1;
            case Favorites -> req.scene = 2;
        }
        Objects.requireNonNull(api, "请先调用WechatShare.init()方法").sendReq(req);
    }

    public enum SharePlace {
        Friend,//好友
        Zone,//朋友圈
        Favorites//微信收藏
    }

    /**
     * As a non-static inner class, it can only be created through a WechatShareTools instance, for
     * example tools.new ShareContent(url, title, description, thumb).
     */
    public class ShareContent {
        private String url;
        private String title;
        private String description;
        private byte[] thumbData;

        public ShareContent(String url, String title, String description,
                byte[] thumbData) {
            super();
            this.url = url;
            this.title = title;
            this.description = description;
            this.thumbData = thumbData;
        }

        public String getDescription() {
            return description;
        }

        public byte[] getThumbData() {
            return thumbData;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setThumbData(byte[] thumbData) {
            this.thumbData = thumbData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
