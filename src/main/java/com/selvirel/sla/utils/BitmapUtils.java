/*
 * Static helpers that load, decode, resize, transform, encode and save Android bitmaps. Several
 * decoders make two passes: a bounds-only decode fills BitmapFactory.Options with the image size,
 * an inSampleSize is derived from it, and the image is then decoded at that reduced size.
 * Transforms such as scaleBitmap and rotateBitmap build a new bitmap through a Matrix and may
 * recycle the bitmap they were given, so callers must stop using it. Saved files are named by the
 * current millisecond inside directories supplied by FileUtils. Saves meant to be visible in the
 * gallery then ask FileUtils to scan the new file. loadImage picks between downloading and Base64
 * saving, and reports the resulting path through a FileCallback.
 */
package com.selvirel.sla.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.selvirel.sla.network.RequestHelper;
import unnamed.DownloadCallback;
import unnamed.FileCallback;

/**
 * Bitmap工具类
 *
 * @ClassName: BitmapUtils
 * @Package com.selvirel.sla.utils
 */
public class BitmapUtils {
    @SuppressWarnings("unused")
    private static final String TAG = "BitmapUtils";

    /**
     * 最大宽度
     */
    public static int MAX_WIDTH = 640;

    /**
     * 最大高度
     */
    public static int MAX_HEIGHT = 480;

    public static final int MAX_SIZE_LARGE = 640;

    public static final int FRAME_OPTION_CLOSEST = 3;

    public static final int DEFAULT_SCALE = 4;

    //=====================   系统相册操作   =====================

    /**
     * 保存图片到相册
     *
     * @param bitmap
     * @return 是否保存成功
     */
    public static Boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // The name is the current millisecond. Because saveBitmapAsPng deletes any existing file
        // first, two calls in the same millisecond write to one path and the later one wins.
        String destPath = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + ".png";
        if (BitmapUtils.saveBitmapAsPng(bitmap, destPath)) {
            // 是否保存成功，保存成功，刷新相册
            FileUtils.scanMediaFile(context, new File(destPath));
            return true;
        } else {
            return false;
        }
    }

    //=====================   文件缓存   =====================

    /**
     * 保存图片到本地文件, 支持网络图片和Base64图片
     *
     * @param context
     * @param fileUrl  图片URL
     * @param callback 回调字符串路径
     */
    public static void loadImage(final Context context, String fileUrl, final FileCallback callback) {
        // The "http" prefix test also accepts https URLs. The empty check keeps a null URL out of
        // startsWith.
        if (!TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("http")) {
            // Success is forwarded as given, which is the saved path from downloadImage. Failure
            // is always reported with null, whatever the inner callback passed.
            downloadImage(context, fileUrl, new FileCallback() {
                @Override
                public void onSuccess(Object t) {
                    callback.onSuccess(t);
                }

                @Override
                public void onFailure(Object t) {
                    callback.onFailure(null);
                }
            });
        } else {
            // Input that is neither an http URL nor a "data:image" URI gets no callback at all. On
            // success the saved file path is passed back, as the download branch does.
            if (fileUrl != null && fileUrl.startsWith("data:image")) {
                String savedPath = BitmapUtils.saveBase64Image(context, fileUrl);
                if (savedPath != null) {
                    callback.onSuccess(savedPath);
                } else {
                    callback.onFailure(null);
                }
            }
        }
    }

    /**
     * 下载图片到本地缓存
     *
     * @param context
     * @param fileUrl
     * @param callback
     */
    private static void downloadImage(final Context context, final String fileUrl, final FileCallback callback) {
        // The target path is fixed before the request starts. onComplete scans and reports this
        // path and ignores the File argument it receives.
        String outfile = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + ".png";
        RequestHelper.downloadFile(context, fileUrl, outfile, new DownloadCallback() {
            @Override
            public void onComplete(File file) {
                // 下载成功，刷新相册并返回文件路径
                FileUtils.scanMediaFile(context, new File(outfile));
                callback.onSuccess(outfile);
            }

            @Override
            public void onMessage(String message) {
                // 加载文件失败，返回空，提示文件不可用
                callback.onFailure(null);
            }

            // Progress updates are dropped, so the callback only ever sees the final success or
            // failure.
            @Override
            public void onProgress(long progress, long total) {
            }
        });
    }

    // ===================== 解码图片数据 =====================

    /**
     * 缩放图片
     *
     * @param orgBitmap
     * @param scaleX
     * @param scaleY
     * @return
     */
    public static Bitmap scaleBitmap(Bitmap orgBitmap, float scaleX, float scaleY) {
        // Returns null instead of throwing for a null or recycled source, so callers must
        // null-check the result.
        if (orgBitmap == null || orgBitmap.isRecycled()) {
            return null;
        }
        Bitmap scaledBitmap = null;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setScale(scaleX, scaleY);
        scaledBitmap = Bitmap
                .createBitmap(orgBitmap, 0, 0, orgBitmap.getWidth(), orgBitmap.getHeight(), matrix, true);
        // The source is recycled here, so callers must not touch orgBitmap afterwards.
        // compressToMaxBytes depends on this to free each intermediate bitmap. At scale 1 an
        // immutable source comes back as the result itself, and is kept.
        if (scaledBitmap != orgBitmap) {
            recycleBitmap(orgBitmap);
        }
        return scaledBitmap;
    }

    /**
     * 缩放到指定大小
     *
     * @param srcBitmap
     * @param destWidth
     * @param destHeight
     * @return
     */
    public static Bitmap scaleBitmapTo(Bitmap srcBitmap, int destWidth, int destHeight) {
        if (srcBitmap == null) {
            return null;
        }
        int srcW = srcBitmap.getWidth();
        int srcH = srcBitmap.getHeight();
        // Each axis is scaled on its own, so the aspect ratio can change: 800x600 to 400x400 gives
        // scaleX 0.5 and scaleY about 0.667. The source is recycled inside scaleBitmap.
        float scaleX = (float) destWidth / srcW;
        float scaleY = (float) destHeight / srcH;
        return scaleBitmap(srcBitmap, scaleX, scaleY);
    }

    /**
     * 将Base64编码图片据解码为Bitmap对象
     *
     * @param imageBase64
     * @return
     */
    public static Bitmap decodeBase64Image(String imageBase64) {
        try {
            // Only the part after the first comma is decoded, as in
            // "data:image/png;base64,<payload>". Input without a comma throws
            // ArrayIndexOutOfBounds, which is caught and turned into null. Undecodable image bytes
            // also yield null, from decodeByteArray.
            byte[] image = Base64.decode(imageBase64.split(",")[1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将Base64编码图片保存到一个文件
     *
     * @param imageBase64
     * @param fileUrl
     */
    private static boolean saveBase64ToFile(String imageBase64, String fileUrl) {
        // Unlike decodeBase64Image there is no catch around the decode. Input without a comma, or
        // invalid Base64, throws out through saveBase64Image and loadImage.
        byte[] b = Base64.decode(imageBase64.split(",")[1], Base64.DEFAULT);
        // 调整异常数据
        for (int i = 0; i < b.length; ++i) {
            if (b[i] < 0) {
                b[i] += 256;
            }
        }
        OutputStream out;
        try {
            // An existing file at fileUrl is overwritten. Open and write failures are logged and
            // turn into false.
            out = new FileOutputStream(fileUrl);
            out.write(b);
            out.flush();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 计算压缩比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // If neither side exceeds the request, the result stays 1. For a 4000x3000 image and a
        // 640x480 request, both ratios round to 6, giving 6. For 1000x500, the ratios are 1
        // (500/480 rounded) and 2 (1000/640 rounded), and the smaller, 1, wins.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 保证压缩后图片的宽和高大于目标宽高
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first loop pass compresses at quality 100 again, then steps to 90, 80 and on down to
        // 0. The loop ends once the JPEG is at most about 100 KB, or after the quality-0 pass.
        // Because of integer division, 103423 bytes already stops the loop (103423 / 1024 = 100),
        // while 103424 continues.
        int options = 100;
        // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            // 重置baos即清空baos
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减少10
            options -= 10;
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // The input bitmap is neither changed nor recycled. The result is a fresh decode of the
        // last JPEG, so it carries that compression loss and has no alpha.
        return bitmap;
    }

    /**
     * The mirror scale is applied through createBitmap, which places the transformed bounds back
     * at the origin, so a w by h source yields a w by h mirror image. The source is recycled only
     * when recycle is true.
     */
    public static Bitmap flipHorizontal(Bitmap source, boolean recycle) {
        if (isBitmapInvalid(source)) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix m = new Matrix();

        // 图片水平镜像翻转
        m.postScale(-1, 1);
        Bitmap bmp = Bitmap.createBitmap(source, 0, 0, w, h, m, true);
        if (recycle) {
            recycleBitmap(source);
        }
        return bmp;
    }

    /**
     * 获取指定长宽的纯色图片
     *
     * @param width  宽度
     * @param height 高度
     * @param color  颜色
     * @return 指定色图片
     */
    public static Bitmap createSolidBitmap(int width, int height, int color) {
        // ARGB_8888 keeps the alpha of color, so a translucent color gives a translucent bitmap.
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ret.eraseColor(color);
        return ret;
    }

    /**
     * The view must already be laid out, since its size is the divisor. A 2000x1000 file for a
     * 500x400 view gives ratios 4 and 2.5, and the larger, truncated to 4, becomes inSampleSize. A
     * file no larger than the view on either axis is decoded at full size.
     */
    public static Bitmap decodeFileToView(View view, String filePath) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置这个值可以只解码图片的高宽
        options.inJustDecodeBounds = true;
        // 真正解码高宽只是置入BitmapFactory.Options中，bt为空
        bmp = BitmapFactory.decodeFile(filePath, options);
        float realX = (float) (options.outWidth) / view.getWidth();
        float realY = (float) (options.outHeight) / view.getHeight();
        // decode.
        if (realX > 1 || realY > 1) {
            // The cast truncates, so ratios of 1.5 and 1.2 give inSampleSize 1 and a full-size
            // decode.
            int reqSize = realX > realY ? (int) realX : (int) realY;
            options.inSampleSize = reqSize;
            options.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(filePath, options);
        } else {
            bmp = BitmapFactory.decodeFile(filePath);
        }
        return bmp;
    }

    /**
     * Same two-pass decode as decodeResourceSampled, but reading a file path; the sample size
     * comes from calculateInSampleSize.
     */
    public static Bitmap decodeSampledFile(String pathName, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    /**
     * Returns a new bitmap with the same size and config, with color painted under the image. The
     * input is not recycled.
     */
    public static Bitmap addBackgroundColor(int color, Bitmap bitmap) {
        if (isBitmapInvalid(bitmap)) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap ret = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(ret);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return ret;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // createBitmap needs positive sizes, so the drawable must report an intrinsic width and
        // height.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Drawables that report any opacity other than OPAQUE get ARGB_4444, which keeps alpha.
        // Opaque ones get RGB_565, which has no alpha channel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 :
                Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * This method decodes the image to reduce size
     *
     * @param selectedImage Uri of the selected image
     * @return Bitmap of the reduced image
     * @throws FileNotFoundException Exception
     */
    public static Bitmap decodeUriScaled(Activity activity, Uri selectedImage) throws FileNotFoundException,
            IOException {
        InputStream in = activity.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, options);
        in.close();

        // A bounds decode that cannot read the image leaves these at -1, and the method then
        // returns null.
        int width = options.outWidth;
        int height = options.outHeight;
        int scaleById = 1;
        // this decoder part reduce image size
        if (width != -1 && height != -1) {

            // Landscape images wider than 480 and portrait images taller than 800 are reduced. For
            // 1920x1080 the factor is (int)(1920/480) = 4; for 1080x1920 it is (int)(1920/800) =
            // 2. Square images keep factor 1.
            if (width > height && width > 480) {
                float withRatio = (float) width / 480f;
                scaleById = (int) withRatio;
            } else if (width < height && height > 800) {
                float heightRatio = (float) height / 800f;
                scaleById = (int) heightRatio;
            }

            if (scaleById <= 0) {
                scaleById = 1;
            }
            // The stream is reopened before the second decode because the bounds pass has already
            // consumed the first one.
            BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
            scaledOptions.inSampleSize = scaleById;
            scaledOptions.inDither = true;
            scaledOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            in = activity.getContentResolver().openInputStream(selectedImage);
            Bitmap pictureBitmap = BitmapFactory.decodeStream(in, null, scaledOptions);
            in.close();
            return pictureBitmap;
        } else {
            return null;
        }
    }

    /**
     * 根据SDK版本选择不同的API来获取Bitmap占用内存大小
     *
     * @param bitmap
     * @return int
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap != null) {
            // The newest available API is chosen. getAllocationByteCount can exceed getByteCount
            // when a bitmap reuses a larger buffer. Row bytes times height is the fallback for the
            // oldest levels.
            if (AppUtil.isSdkAtLeast19()) {
                // API level 19
                return bitmap.getAllocationByteCount();
            } else if (AppUtil.isSdkAtLeast12()) {
                // API level 12
                return bitmap.getByteCount();
            } else {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        } else {
            return 0;
        }
    }

    //=====================   编码数据   =====================

    /**
     * 将Bitmap对象转换成Png数据
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (isBitmapInvalid(bitmap)) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 is ignored by compress. Returns null for a null
        // or recycled bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] bytes = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 获取文件缓存的根目录
     *
     * @param context
     * @return
     */
    public static String getCacheDirectory(Context context) {
        String cacheDirectory;
        // External cache is used when external storage is mounted or is not removable. Only
        // otherwise does the app-internal cache directory serve.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cacheDirectory = context.getExternalCacheDir().getPath();
        } else {
            cacheDirectory = context.getCacheDir().getPath();
        }
        return cacheDirectory;
    }

    //=====================   图片浏览   =====================

    /**
     * 获取系统相册中最新图片的路径
     *
     * @param context
     * @return
     */
    public static String getLastImagePath(Context context) {
        Cursor cursor1 = null;
        String imagePath = null;
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
        // Sorting by _ID descending puts the most recently inserted image in the first row.
        cursor1 = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns._ID + " DESC");
        // With no rows, the method returns null.
        if (cursor1.moveToFirst()) {
            imagePath = cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            cursor1.close();
        }
        return imagePath;
    }

    /**
     * 从视频文件中截图
     *
     * @param videoPath
     * @return
     */
    public static String extractVideoFrame(String videoPath) {
        try {

            // 创建MediaMetadataRetriever对象
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 将视频文件路径传入MediaMetadataRetriever对象
            retriever.setDataSource(videoPath);
            // 获取第一帧的图片
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            retriever.release();
            // The frame is taken at time 0 with the closest-frame option and saved under the
            // pictures directory from FileUtils.
            String destPath = FileUtils.getPicDir() + File.separator + System.currentTimeMillis() + ".png";
            // 保存文件路径
            if (BitmapUtils.saveBitmapAsPngQuality(bitmap, destPath, 100)) {
                return destPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //=====================   图片操作   =====================

    /**
     * 获取图片的真实高宽
     *
     * @param path
     * @return
     */
    public static float[] getImageSize(String path) {
        // The 100x100 default is returned only for a null or empty path. An unreadable file leaves
        // outWidth and outHeight at -1, and those are copied in.
        float[] ret = {100, 100};
        if (!TextUtils.isEmpty(path)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                ret[0] = options.outWidth;
                ret[1] = options.outHeight;
            } catch (Exception e) {
                // 解码失败时使用默认大小
            }
        }
        return ret;
    }

    /**
     * 获取图片拓展名
     *
     * @param url
     * @return
     */
    public static String getImageExtension(String url) {
        String result = ".png";
        try {
            // The text after the last dot is taken. "a/b.jpeg" gives ".jpeg"; "a/b.jpg?x=1" gives
            // ".jpg?x=1", which falls to the default. A null url throws inside the try, and ".png"
            // is returned.
            int lastIndex = url.lastIndexOf(".");
            if (lastIndex > 0) {
                result = url.substring(lastIndex, url.length());
                // Matching is case-sensitive over the listed spellings only, so for example ".JPG"
                // maps to ".png".
                switch (result) {
                    case ".png":
                    case ".PNG":
                    case ".jpg":
                    case ".jpeg":
                    case ".JPEG":
                    case ".WEBP":
                    case ".bmp":
                    case ".BMP":
                    case ".webp":
                        break;
                    default:
                        result = ".png";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断Bitmap对象是否无效
     *
     * @param bitmap
     * @return
     */
    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * 回收Bitmap对象
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are ignored, so this can be called freely on results
        // that may be null.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }

    private static String saveBase64Image(Context context, String fileUrl) {
        // Returns the saved path or null. A malformed Base64 string can still throw from
        // saveBase64ToFile.
        String destPath = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + ".png";
        if (BitmapUtils.saveBase64ToFile(fileUrl, destPath)) {
            // 是否保存成功，保存成功，刷新相册
            FileUtils.scanMediaFile(context, new File(destPath));
            return destPath;
        } else {
            return null;
        }
    }

    /**
     * The caller's bitmap is recycled in every non-null case: through scaleBitmap on the first
     * shrink, or by the final recycle when no shrink was needed. It must not be used after this
     * call.
     */
    public static byte[] compressToMaxBytes(Bitmap bmp, int MAX_BYTES) {
        if (bmp == null) {
            return null;
        }
        byte[] pictrueMemory;
        Bitmap result = bmp;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩
        int quality = 90;
        // Quality stays at 90 throughout; only the pixel size is reduced to meet MAX_BYTES.
        result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        pictrueMemory = baos.toByteArray();
        // 超出大小时缩小尺寸重新压缩
        while (pictrueMemory.length > MAX_BYTES) {
            // Each pass shrinks both sides to 80% and recycles the previous bitmap, so 1000x800
            // becomes 800x640, then 640x512, until the JPEG fits.
            result = BitmapUtils.scaleBitmap(result, 0.8f, 0.8f);
            baos.reset();
            result.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            pictrueMemory = baos.toByteArray();
        }
        //回收图片
        BitmapUtils.recycleBitmap(result);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pictrueMemory;
    }

    /**
     * Same two-pass sampled decode as decodeSampledFile, but reading an app resource by id.
     */
    public static Bitmap decodeResourceSampled(Context context, int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degree, boolean recycleOriginal) {
        Bitmap newBitmap = null;
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(degree);
        // The original is recycled when requested even if createBitmap threw a RuntimeException
        // and null is returned, but not when it is itself the result (degree 0 on an immutable
        // bitmap). A 90-degree rotation of 400x300 yields 300x400.
        if (isBitmapInvalid(bitmap)) {
            return null;
        }
        try {
            newBitmap = Bitmap
                    .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (recycleOriginal && newBitmap != bitmap) {
            recycleBitmap(bitmap);
        }
        return newBitmap;
    }

    /**
     * 保存图片为PNG文件，成功返回true
     *
     * @param bitmap
     * @param destPath
     * @return
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, String destPath) {
        // Any existing file is deleted first. Returns false for a null or recycled bitmap and for
        // IO failures.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try {
            File f = new File(destPath);
            if (f.exists()) {
                f.delete();
            }
            // 文件转化为相应的字节流
            OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
            // 将bitmap压缩成输出流形式
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.flush();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as saveBitmapAsPng except for the quality argument. Since the format is PNG, that
     * argument does not change the output.
     */
    public static boolean saveBitmapAsPngQuality(Bitmap bitmap, String destPath, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try {
            File f = new File(destPath);
            if (f.exists()) {
                f.delete();
            }
            // 文件转化为相应的字节流
            OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
            // 将bitmap压缩成输出流形式
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, os);
            os.flush();
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
