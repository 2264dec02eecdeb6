/*
 * Builds the app's storage paths and performs file, stream, image, archive and download chores as
 * static helpers with no shared state. Folder getters build a path under one of two roots: the app
 * cache directory (getPandaSlaRoot, getCacheDirPath) or external storage (getRootDir). Most
 * getters create the folder on demand and return it as a string without a trailing separator. Raw
 * byte I/O in readFileBytes and writeBytesToFile underlies the string and serialized-object
 * helpers. Failures are mostly printed and turned into null, false, zero or a default value rather
 * than thrown. Download helpers pass a computed target path to RequestHelper and relay the result
 * to a FileCallback.
 */
package com.selvirel.sla.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.network.RequestHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.DownloadCallback;
import unnamed.FileCallback;
import unnamed.ProgressListener;

/**
 * 文件相关操作类
 */
public class FileUtils {

    private static final String LOG_TAG = "FileUtils";

    /*目录、文件名定义*/
    public final static String ROOT_DIR_NAME = "panda_sla";

    public final static String PIC_DIR_NAME = "pic";

    public final static String DOWNLOAD_DIR_NAME = "download";

    public final static String HLS_DIR_NAME = "hls";

    public final static String SHARE_DIR_NAME = "share";

    public final static String NET_CACHE_DIR_NAME = "net_cache";

    public final static String VIDEO_CACHE_DIR_NAME = "video_cache";

    public final static String DRAFT_VIDEO_CACHE_DIR_NAME = "draft_video_cache";

    public final static String FILTER_DIR_NAME = "filter";

    public final static String AUDIO_VIDEO_CACHE_DIR_NAME = "audio_video_cache";

    public final static String TEMP_DIR_NAME = "temp";

    /**
     * Charset name shared by readFileString and writeStringToFile, so text written by one is read
     * back by the other with the same encoding.
     */
    public final static String ENCODING_UTF8 = "UTF-8";

    /**
     * 获取sd卡上存放数据的根目录
     */
    public static String getRootDir() {
        // Unlike the other getters this one points at external storage; if getExternalStoragePath
        // returns its empty fallback the result becomes a top-level "/panda_sla/" path.
        return getExternalStoragePath() + File.separator + ROOT_DIR_NAME + File.separator;
    }

    /**
     * 获取图片存在的路径
     */
    public static String getPicDir() {
        String picDir = getPandaSlaRoot() + PIC_DIR_NAME;
        File localFile = new File(picDir);
        if (!localFile.exists()) {
            // mkdirs also creates the panda_sla root under the cache directory if it is missing.
            localFile.mkdirs();
        }
        return picDir;
    }

    /**
     * 获取下载文件存在的路径
     */
    public static String getDownloadDir() {
        // Only the download folder hangs off the external-storage root; the other panda_sla
        // folders live under the app cache directory.
        String downloadDir = getRootDir() + DOWNLOAD_DIR_NAME;
        File localFile = new File(downloadDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return downloadDir;
    }

    /**
     * 获取分享文件存放的路径
     */
    public static String getShareDir() {
        String shareDir = getPandaSlaRoot() + SHARE_DIR_NAME;
        File localFile = new File(shareDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return shareDir;
    }

    /**
     * 获取临时文件存放的路径
     */
    public static String getTempDir() {
        String tempDir = getPandaSlaRoot() + TEMP_DIR_NAME;
        File localFile = new File(tempDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return tempDir;
    }

    /**
     * 获取分享文件存放的路径
     */
    public static String getShareDirPath() {
        // Behaves exactly like getShareDir, including creating the folder.
        return getShareDir();
    }

    /**
     * 获取内置sd卡路径
     */
    @SuppressLint("NewApi")
    public static String getExternalStoragePath() {
        // Any exception or a missing directory falls through to the empty string, so callers must
        // treat "" as "not available".
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            if (sdCard != null && sdCard.exists()) {
                return sdCard.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取HLS目录
     *
     * @return String
     */
    public static String getHlsDir() {
        String hlsDir = getPandaSlaRoot() + HLS_DIR_NAME;
        File localFile = new File(hlsDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return hlsDir;
    }

    public static String getHlsPlaylistPath(String id) {
        // Only the hls folder is created; for id "abc" the result is <hls>/abc/abc.0, and the
        // per-id subfolder must be created by whoever writes the playlist.
        return getHlsDir() + File.separator + id + File.separator + id + ".0";
    }

    /**
     * 获取网络缓存的路径
     */
    public static String getNetCacheDir() {
        String netCacheDir = getPandaSlaRoot() + NET_CACHE_DIR_NAME;
        File localFile = new File(netCacheDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return netCacheDir;
    }

    /**
     * 获取缓存目录下的应用根目录
     */
    public static String getPandaSlaRoot() {
        // Ends with a separator, so callers append a bare folder name, as in getPicDir.
        return getCacheDir2() + File.separator + ROOT_DIR_NAME + File.separator;
    }

    /**
     * 获取缓存路径
     */
    public static String getCacheDirPath() {
        return getCacheDir2() + File.separator;
    }

    /**
     * 获取缓存路径
     */
    public static File getCacheDir2() {
        return MainApplication.getInstance().getCacheDir();
    }

    public static String getVideoCacheDir() {
        // mkdir creates only the last level, which works here because the parent is the app cache
        // directory itself.
        String downloadDir = getCacheDirPath() + VIDEO_CACHE_DIR_NAME;
        File localFile = new File(downloadDir);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return downloadDir;
    }

    public static String getDraftVideoCacheDir() {
        String downloadDir = getCacheDirPath() + DRAFT_VIDEO_CACHE_DIR_NAME;
        File localFile = new File(downloadDir);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return downloadDir;
    }

    public static String getFilterDir() {
        String filterDir = getCacheDirPath() + FILTER_DIR_NAME;
        File localFile = new File(filterDir);
        if (!localFile.exists()) {
            localFile.mkdir();
        }
        return filterDir;
    }

    public static String getAudioVideoCacheDir() {
        // Unlike the three cache folders above, this one sits inside panda_sla and uses mkdirs so
        // the panda_sla level is created as well.
        String downloadDir = getPandaSlaRoot() + AUDIO_VIDEO_CACHE_DIR_NAME;
        File localFile = new File(downloadDir);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        return downloadDir;
    }

    public static String getDecodePcmPath() {
        // The four fixed names below are reused on every call, so a second audio job overwrites
        // the first job's intermediate files.
        return getAudioVideoCacheDir() + File.separator + "decodePcm.pcm";
    }

    public static String getTempAacPath() {
        return getAudioVideoCacheDir() + File.separator + "temp.aac";
    }

    public static String getTempPcmPath() {
        return getAudioVideoCacheDir() + File.separator + "temp.pcm";
    }

    public static String getComposeAacPath() {
        return getAudioVideoCacheDir() + File.separator + "composeAac.aac";
    }

    public static String createVideoFilePath() {
        // Points at the shared DCIM folder on external storage rather than any panda_sla folder.
        String myCaptureFilePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator
                + Environment.DIRECTORY_DCIM;
        // The millisecond timestamp makes each name distinct per call; only the folder is created,
        // never the file itself.
        String filePath = myCaptureFilePath + File.separator + "teste" + System.currentTimeMillis() + ".mp4";
        File file = new File(myCaptureFilePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    /**
     * 计算文件的MD5值
     *
     * @param file 文件
     * @return 十六进制MD5字符串，失败时为null
     */
    public static String getFileMd5(File file) {
        // Missing paths and directories give null, the same value returned for a read or digest
        // failure.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len;
            // Streams the file through a 1 KB buffer, so memory use does not grow with file size.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Closing here and again in finally is harmless; the second close on a FileInputStream
            // does nothing further.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
        // Signum 1 keeps the digest non-negative. The result is zero-padded to 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    /**
     * 计算指定路径文件的MD5值
     */
    public static String getFileMd5ByPath(String path) {
        return getFileMd5(new File(path));
    }

    /**
     * 获取文件长度
     */
    public static long getFileLength(String path) {
        return new File(path).length();
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     * @return 文件是否存在
     */
    public static boolean isFileExist(String path) {
        SystemClock.uptimeMillis();
        // Null and empty paths both count as absent instead of throwing.
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            return f.exists();
        }
        return false;
    }

    /**
     * 判断是否在读取的图片是GIF
     */
    public static boolean isGifStream(InputStream stream) throws IOException {
        byte gif[] = new byte[3];
        // A single read may return fewer than 3 bytes, which counts as not GIF; the bytes are
        // consumed, so the stream no longer starts at its first byte afterwards.
        int signature = stream.read(gif);
        return signature >= gif.length &&
                // check for the GIF stamp
                (gif[0] == 'G' && gif[1] == 'I' && gif[2] == 'F');
    }

    /**
     * isGifFile:(判断图片二进制流是否为gif). <br/>
     *
     * @return the boolean
     */
    public static boolean isGifFile(String path) {
        SystemClock.uptimeMillis();
        if (path == null) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        boolean isGif = false;
        InputStream fis = null;

        try {
            fis = new FileInputStream(file);
            // The stream is opened only for the signature check and closed right after in finally.
            isGif = isGifStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return isGif;
    }

    /**
     * 按时间倒序排序
     */
    public static File[] getFilesSortedByTimeDesc(String dirPath) {
        File dir = new File(dirPath);
        File[] fs = dir.listFiles();
        // Sorts newest first by last-modified time.
        Arrays.sort(fs, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Only the sign of the long difference is used, so it is never narrowed to int,
                // where a large gap could flip its sign.
                long diff = lhs.lastModified() - rhs.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;
            }
        });
        return fs;
    }

    /**
     * 将指定文件夹下的文件按名称排序 dirName 指定文件夹 isAsc true为顺序排列 false为反序排列
     */
    public static List<File> listFilesSorted(String dirName, final boolean isAsc) {
        File dir = new File(dirName);
        File[] files = dir.listFiles();
        // Arrays.asList gives a fixed-size list backed by the array; it can be sorted and read but
        // add or remove throws UnsupportedOperationException.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Folders always come first whatever isAsc says; isAsc only orders names within
                // folders and within files.
                if (file1.isDirectory() && file2.isFile()) {
                    // 文件夹排列在文件的前面
                    return -1;
                }
                if (file1.isFile() && file2.isDirectory()) {
                    // 文件夹排列在文件的前面
                    return 1;
                }
                if (isAsc) { // 顺序
                    // String.compareTo is case-sensitive, so "B.txt" sorts before "a.txt".
                    return file1.getName().compareTo(file2.getName());
                } else { // 反序
                    return file2.getName().compareTo(file1.getName());
                }
            }
        });
        return fileList;
    }

    /**
     * 从文件中读入二进制数据
     *
     * @param filePath 文件路径
     * @return 二进制数据
     */
    public static byte[] readFileBytes(String filePath) {
        if (filePath == null) {
            return null;
        }

        byte[] data = null;
        File targetFile = new File(filePath);
        if (targetFile.exists()) {
            FileChannel fileChannel = null;
            ByteBuffer byteBuffer = null;
            try {
                fileChannel = new FileInputStream(targetFile).getChannel();
                // The buffer is sized from the file length cast to int and filled with one channel
                // read.
                byteBuffer = ByteBuffer.allocate((int) targetFile.length());
                fileChannel.read(byteBuffer);
                // array() hands back the buffer's backing store; the clear in finally only resets
                // position and limit, so the returned bytes are untouched.
                data = byteBuffer.array();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (byteBuffer != null) {
                    byteBuffer.clear();
                }
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Null means a null path, a missing file or a read error.
        return data;
    }

    public static Object readObjectFromFile(String filePath) {
        // Reads back the bytes produced by writeObjectToFile and deserializes them with standard
        // Java serialization.
        byte[] mRetData = FileUtils.readFileBytes(filePath);
        Object mObject = null;
        if (mRetData != null) {
            ByteArrayInputStream bi = null;
            ObjectInputStream oi = null;
            try {
                bi = new ByteArrayInputStream(mRetData);
                oi = new ObjectInputStream(bi);
                mObject = oi.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (bi != null) {
                    try {
                        bi.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (oi != null) {
                    try {
                        oi.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mObject;
    }

    /**
     * Reads the bytes little-endian: {0x01, 0x02} gives 1 + 2 * 256 = 513. A null or empty array
     * returns Integer.MIN_VALUE as a marker.
     */
    public static int bytesToInt(byte[] by) {
        if (by == null || by.length == 0) {
            return Integer.MIN_VALUE;
        }
        int re = 0;
        for (int i = 0; i < by.length; i++) {
            re += toUnsignedInt(by[i]) * ((int) Math.pow(2, i * 8));
        }
        return re;
    }

    public static final int toUnsignedInt(byte x) {
        // Masking with 0xff turns a signed byte such as -1 into 255 before it is weighted.
        return ((int) x) & 0xff;
    }

    /**
     * 从文件中读入字符串数据
     */
    public static String readFileString(String filePath, String defaultVal) {
        // Reads the whole file into memory, then decodes it as UTF-8.
        byte[] datas = readFileBytes(filePath);
        if (datas != null) {
            try {
                return new String(datas, ENCODING_UTF8);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return defaultVal;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return defaultVal;
            }
        }
        return defaultVal;
    }

    /**
     * 关闭流
     *
     * @param closeable
     */
    private static void closeQuietly(Closeable closeable) {
        // Swallows close failures so cleanup in finally blocks never masks the original outcome.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 将数据写入文件
     *
     * @param filePath 文件路径
     * @param data     待写入的数据
     */
    public static void writeBytesToFile(String filePath, byte[] data) {
        // Null input is ignored silently; nothing is created or truncated.
        if (filePath == null || data == null) {
            return;
        }

        ByteBuffer buffer = null;
        FileChannel fc = null;
        FileOutputStream fs = null;
        try {
            // FileOutputStream truncates an existing file; if the parent folder is missing, the
            // IOException is printed and nothing is written.
            fs = new FileOutputStream(filePath);
            fc = fs.getChannel();
            buffer = ByteBuffer.wrap(data);
            // Writes the whole array through the channel in one call.
            fc.write(buffer);
            fs.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (buffer != null) {
                buffer.clear();
            }
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copyStream(InputStream in, FileOutputStream fos) throws IOException {
        // Closing the buffered wrapper also closes fos, so the caller's later closeQuietly on it
        // is a no-op.
        BufferedOutputStream os = new BufferedOutputStream(fos);
        byte data[] = new byte[2048];
        int count = 0;
        while ((count = in.read(data)) != -1) {
            os.write(data, 0, count);
        }
        os.flush();
        os.close();
        fos.flush();
    }

    /**
     * 通知媒体库扫描文件
     *
     * @param context
     * @param file    文件
     */
    public static void scanMediaFile(Context context, File file) {
        if (file == null) {
            return;
        }
        // Uses the application context rather than the given one, and passes null MIME types so
        // the scanner infers the type from the file extension.
        MediaScannerConnection.scanFile(MainApplication.getInstance(), new String[]{file
                        .getAbsoluteFile().toString()}, null,
                null);
    }

    /**
     * 如果不存在则从assets复制文件 返回是否新建
     */
    public static boolean copyAssetFile(Context activity, String fileName, String folderPath) {
        OutputStream myOutput = null;
        InputStream myInput = null;
        try {
            File compressionPFolder = new File(folderPath);
            // Creates the target folder first, since FileOutputStream cannot create missing
            // parents.
            if (!compressionPFolder.exists()) {
                compressionPFolder.mkdirs();
            }
            File files = new File(folderPath + File.separator
                    + fileName);
            // An existing target is never overwritten, so the method returns true only on the call
            // that actually copied the asset.
            if (!files.exists()) {
                myOutput = new FileOutputStream(folderPath + File.separator + fileName);
                myInput = activity.getAssets().open(fileName);
                byte[] buffer = new byte[8192];
                int length = myInput.read(buffer);
                // Loops until read returns no bytes, copying 8 KB at a time.
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }
                myOutput.flush();
                myInput.close();
                myOutput.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(myInput);
            closeQuietly(myOutput);
        }
        // False covers both "already present" and an IOException during the copy.
        return false;
    }

    /**
     * 将对象保存到文件中
     *
     * @param file 文件的路径
     * @param obj  保存的对象
     */
    public static void writeObjectToFile(String file, Serializable obj) {
        byte[] dats = null;
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        if (file == null || obj == null) {
            return;
        }
        // Serializes into memory first, so a failure leaves dats null and writeBytesToFile returns
        // without touching the existing file.
        try {
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            oo.writeObject(obj);

            dats = bo.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oo != null) {
                try {
                    oo.close();
                } catch (IOException e) {
                }
            }
        }
        writeBytesToFile(file, dats);
    }

    /**
     * 将输入流保存到指定目录下的文件中
     *
     * @param instream 输入流
     * @param filename 文件名称
     * @param filedir  文件所在目录
     */
    public static boolean saveStreamToFile(InputStream instream, String filename,
                                           String filedir) {
        FileOutputStream fos = null;
        boolean isSuccess = false;
        try {
            // Creates missing parent folders, then overwrites any file with the same name.
            File appDir = new File(filedir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = new File(filedir, filename);
            fos = new FileOutputStream(file);
            copyStream(instream, fos);
            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
            // The input stream is closed here too, so callers cannot reuse it after saving.
            FileUtils.closeQuietly(instream);
        }
        return isSuccess;
    }

    /**
     * 将字符串写入文件
     *
     * @param filePath 文件路径
     * @param data     字符串
     */
    public static void writeStringToFile(String filePath, String data) {

        if (filePath == null || data == null) {
            return;
        }
        byte[] bytes = null;
        try {
            // Encodes as UTF-8 so readFileString decodes the same text back.
            bytes = data.getBytes(ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (bytes != null) {
            writeBytesToFile(filePath, bytes);
        }
    }

    public static long getFileSize(String path) {
        long size = 0;
        File f = new File(path);
        // Picks recursive or single-file measurement; if either throws, size keeps its initial 0
        // and the method reports 0.
        try {
            if (f.isDirectory()) {
                size = getDirSize(f);
            } else {
                size = getSingleFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取指定文件大小
     */
    public static long getSingleFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // Measures the size with available() on an open stream; a missing file gives 0.
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    /**
     * 获取指定文件夹大小
     */
    public static long getDirSize(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Sums recursively, descending into every subfolder.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirSize(flist[i]);
            } else {
                size = size + getSingleFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatFileSize(long size) {
        // With pattern "#.0", 1536 bytes becomes 1536 / 1024 = 1.5, shown as "1.5KB"; values
        // always have one decimal place.
        DecimalFormat df = new DecimalFormat("#.0");
        String fileSizeString = "";
        // Zero is special-cased because "#.0" would format it as ".0" with no leading digit.
        if (size == 0) {
            return "0.0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 复制文件
     *
     * @param sourcePath 源文件
     * @param targetPath 目标文件
     * @return 复制成功时为true
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        if (sourcePath == null || targetPath == null) {
            return false;
        }
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            return false;
        }
        FileInputStream inputstream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel in = null;
        FileChannel out = null;
        try {
            inputstream = new FileInputStream(sourcePath);
            // The target is created or truncated before any data is read.
            fileOutputStream = new FileOutputStream(targetPath);
            in = inputstream.getChannel();
            out = fileOutputStream.getChannel();
            // Memory-maps the whole source read-only and hands the mapping to one channel write
            // instead of looping over a buffer.
            out.write(in.map(FileChannel.MapMode.READ_ONLY, 0,
                    (int) sourceFile.length()));
            fileOutputStream.flush();
        } catch (IOException e) {
            // Null paths, a missing source and I/O errors all report false.
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
        // Reached only when the whole source was written.
        return true;
    }

    /**
     * 解码bitmap
     */
    public static Bitmap decodeBitmapByPath(String path, BitmapFactory.Options options) {
        SystemClock.uptimeMillis();
        Bitmap bitmap = null;
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            // A missing file gives null without trying to decode.
            bitmap = decodeBitmapFile(file, options);
        }

        return bitmap;
    }

    /**
     * 通知媒体库扫描视频文件
     *
     * @param file
     */
    public static void scanVideoFile(File file) {
        if (file == null) {
            return;
        }
        // Passes an explicit "video/mp4" type instead of letting the scanner infer it; the
        // completion listener does nothing.
        MediaScannerConnection.scanFile(MainApplication.getInstance(), new String[]{file
                        .getAbsoluteFile().toString()}, new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String arg0, Uri arg1) {
                    }
                });
    }

    /**
     * 创建.nomedia文件，使目录不被媒体扫描
     *
     * @param path 在path目录下创建.nomedia文件
     */
    public static void createNoMediaFile(String path) {
        // Expects path without a trailing separator and the folder to exist already; an existing
        // marker file is left alone.
        File file = new File(path + "/.nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SD卡是否可用
     *
     * @return true 可用,false不可用
     */
    public static boolean isExternalStorageMounted() {
        String status = android.os.Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a card mounted read-only reports false.
        if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static Bitmap decodeBitmapFile(File file, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Options lets callers set fields such as inJustDecodeBounds or inSampleSize; null
            // uses the default decode.
            if (options != null) {
                bitmap = BitmapFactory.decodeStream(fileInputStream, null,
                        options);
            } else {
                bitmap = BitmapFactory.decodeStream(fileInputStream);
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 递归删除文件夹或文件
     */
    public static void deleteFileRecursively(File file) {
        // Null or missing targets are ignored, which also ends recursion on entries removed in the
        // meantime.
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isFile()) {
            if (file.canWrite()) {
                file.delete();
            }
            return;
        }

        // Children are removed depth-first because File.delete fails on a non-empty folder.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFileRecursively(f);
            }
        }
        // If a child could not be deleted, for example because canWrite was false, this delete
        // fails silently and the folder stays.
        if (file.canWrite()) {
            file.delete();
        }
    }

    public static void unzipFile(String filename, String savedName) {

        ZipInputStream inZip = null;
        FileOutputStream out = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(filename));

            ZipEntry zipEntry;
            String szName;
            // entries must stay inside the target directory
            String targetDir = new File(savedName).getCanonicalPath() + File.separator;

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end in "/", which is stripped before the folder is
                    // built.
                    szName = szName.substring(0, szName.length() - 1);
                    File newDir = new File(savedName + File.separator + szName);
                    // The separator is appended so the target folder itself, whose canonical path
                    // lacks the trailing separator, still passes.
                    if (!(newDir.getCanonicalPath() + File.separator).startsWith(targetDir)) {
                        continue;
                    }
                    newDir.mkdirs();
                } else {
                    File newFile = new File(savedName + File.separator + szName);
                    if (!newFile.getCanonicalPath().startsWith(targetDir)) {
                        continue;
                    }
                    // createNewFile needs the parent folder to exist, so this relies on directory
                    // entries appearing before the files inside them; otherwise the exception ends
                    // the whole extraction.
                    newFile.createNewFile();

                    out = new FileOutputStream(newFile);
                    int len;
                    byte[] buf = new byte[1024];
                    // ZipInputStream returns -1 at the end of the current entry, not the archive,
                    // so each file gets only its own bytes.
                    while ((len = inZip.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        out.flush();
                    }
                    out.close();
                }

            }

            inZip.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
            closeQuietly(inZip);
        }
    }

    public static void deleteFilesExcept(String path, String exceptFilePath) {
        File file = new File(path);
        if (file.exists()) {
            // Walks the tree deleting every file except the one whose absolute path equals
            // exceptFilePath exactly, so that argument must be given in getAbsolutePath form.
            for (File childFile : file.listFiles()) {

                if (childFile.isDirectory()) {
                    // Only folders already empty when visited are removed; a folder emptied by the
                    // recursion below is kept.
                    if (childFile.listFiles().length == 0) {
                        childFile.delete();
                    } else {
                        deleteFilesExcept(childFile.getAbsolutePath(), exceptFilePath);
                    }
                } else {
                    if (!childFile.getAbsolutePath().equals(exceptFilePath)) {
                        childFile.delete();
                    }

                }

            }
        }
    }

    public static void deleteSingleFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Only regular writable files are deleted; folders are ignored.
        if (file.isFile()) {
            if (file.canWrite()) {
                file.delete();
            }
            return;
        }
    }

    public static void deleteFileByPath(String filePath) {
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // Same rule as deleteSingleFile but taking a path; a null path or a folder is ignored.
        if (file.isFile()) {
            if (file.canWrite()) {
                file.delete();
            }
            return;
        }
    }

    public static long getFileOrDirSize(File fileOrDir) {
        long size = 0;
        if (fileOrDir == null || !fileOrDir.exists()) {
            return size;
        }
        // Sums File.length over every nested file; null, missing targets and empty folders give 0.
        if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    size += getFileOrDirSize(f);
                }
            }
        } else {
            size = fileOrDir.length();
        }
        return size;
    }

    public static void downloadAudio(Context context, String url, final FileCallback callback) {
        // The millisecond timestamp gives each download its own .mp3 name in the external download
        // folder.
        final String path = FileUtils.getDownloadDir() + File.separator + System.currentTimeMillis() + ".mp3";
        RequestHelper.downloadFile(context, url, path, new DownloadCallback() {
            @Override
            public void onMessage(String msg) {
                // Any message from the downloader is treated as failure and reported with null.
                callback.onFailure(null);
            }

            @Override
            public void onComplete(File result) {
                // Reports the precomputed path, not the File passed to onComplete.
                callback.onSuccess(path);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });

    }

    public static void downloadVideo(Context context, String url, final FileCallback callback) {

        // Same flow as downloadAudio but with an .mp4 extension.
        final String path = getDownloadDir() + File.separator + System.currentTimeMillis() + ".mp4";
        RequestHelper.downloadFile(context, url, path, new DownloadCallback() {
            @Override
            public void onMessage(String msg) {
                callback.onFailure(null);
            }

            @Override
            public void onComplete(File result) {
                callback.onSuccess(path);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }

    public static void downloadNamedVideo(Context context, String url, String name, final FileCallback callback) {

        // The caller's name decides the file, so repeating a name targets the same path.
        final String path = getDownloadDir() + File.separator + name + ".mp4";
        RequestHelper.downloadFile(context, url, path, new DownloadCallback() {
            @Override
            public void onMessage(String msg) {
                callback.onFailure(null);
            }

            @Override
            public void onComplete(File result) {
                callback.onSuccess(path);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {

            }
        });
    }

    public static void downloadVideoWithProgress(Context context, String url, String name, final FileCallback callback, final ProgressListener listener) {
        final String path = getDownloadDir() + File.separator + name + ".mp4";
        RequestHelper.downloadFile(context, url, path, new DownloadCallback() {
            @Override
            public void onComplete(File result) {
                // The finished video is handed to the media scanner before the caller is told of
                // success.
                File f = new File(path);
                scanVideoFile(f);
                callback.onSuccess(path);
            }

            @Override
            public void onMessage(String msg) {
                callback.onFailure(null);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Converts bytes to a whole percentage, e.g. 512 of 2048 gives 51200 / 2048 = 25;
                // totalBytes must be positive, since zero makes the long division throw
                // ArithmeticException.
                listener.onProgress((int) (currentBytes * 100 / totalBytes));
            }
        });
    }

}
