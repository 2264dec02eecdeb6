/*
 * Measures and clears the directory that the video cache's config names as its cache dir.
 * clearCache deletes everything below that directory but keeps the directory itself. getCacheSize
 * adds up file lengths recursively and reports the total in whole megabytes.
 */
package unnamed;

import java.io.File;

public class CacheUtils {

    public static void clearCache() {
        File cacheFilePath = new File(getCachePath());
        LogUtils.d("deleteCacheFile file path = " + cacheFilePath.getAbsolutePath());
        deleteRecursively(cacheFilePath); //递归删除缓存文件
    }

    /**
     * Each subdirectory is emptied by the recursive call before its own delete, since File.delete
     * fails on a non-empty directory.
     */
    private static void deleteRecursively(File file) {
        LogUtils.d("" + file);
        if (!file.exists()) return;
        if (file.isDirectory()) {
            for (File childFile : file.listFiles()) {
                if (childFile.isDirectory()) {
                    deleteRecursively(childFile);
                    childFile.delete();
                } else {
                    childFile.delete();
                }
            }
        } else {
            file.delete();
        }
    }

    public static String getCachePath() {
        return com.selvirel.sla.video.common.cache.VideoCache.getInstance().getConfig().getCacheDir().getPath();
    }

    public static String getCacheSize() {
        File file = new File(getCachePath());
        // A missing directory reports the text "Null" instead of a size.
        if (!file.exists()) {
            return "Null";
        }
        // Integer division truncates. For example, 1,572,864 bytes becomes 1536 KB and then "1
        // MB"; anything under 1 MB shows "0 MB".
        return getFileSize(file) / 1024 / 1024 + " MB";
    }

    /**
     * 递归计算文件或目录的总大小
     *
     * @return 总大小
     */
    private static long getFileSize(File dir) {
        // A null argument counts as zero bytes. A plain file contributes its length, and a
        // directory contributes the sum over its tree.
        long size = 0;
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            size = dir.length();
        } else {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getFileSize(file);
                } else {
                    size += file.length();
                }
            }
        }
        return size;
    }
}
