/*
 * Moves bytes between streams, byte arrays, strings and files. copy is the core loop that
 * writeToFile uses to fill a file. writeStringToFile wraps a UTF-8 string in a stream for
 * writeToFile and turns a false result into an IOException. Ownership varies: readBytes and
 * readLines close the input they receive, while copy, copyToByteArrayInputStream, readString and
 * writeToFile leave it open for the caller.
 */
package com.selvirel.sla.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 流处理工具类
 */
public class StreamUtil {

    private static final String TAG = "StreamUtil";

    /**
     * 安静地关闭流
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is allowed, and any exception from close is dropped, so this can sit in finally
        // blocks without replacing an earlier error.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 从输入流写入到输出流
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 4 KB chunks until end of stream and closes neither stream. The final flush
        // pushes the buffered tail into out; without it the last partial block would stay in the
        // BufferedOutputStream.
        BufferedInputStream binput = new BufferedInputStream(in);
        BufferedOutputStream boutput = new BufferedOutputStream(out);
        byte[] bb = new byte[4 * 1024];
        int len = 0;
        while ((len = binput.read(bb)) != -1) {
            boutput.write(bb, 0, len);
        }
        boutput.flush();
    }

    public static ByteArrayInputStream copyToByteArrayInputStream(InputStream in) {
        // Reads the whole stream into memory so it can be read again from a byte array. Returns
        // null on any read failure or OutOfMemoryError, and on the latter also requests garbage
        // collection. The input is not closed.
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] bb = new byte[512];
            int l = 0;
            while ((l = in.read(bb)) != -1) {
                os.write(bb, 0, l);
            }
            return new ByteArrayInputStream(os.toByteArray());
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读文行
     */
    public static ArrayList<String> readLines(InputStream is) throws IOException {
        // Decodes as UTF-8. A read error is printed and the lines read so far are returned.
        // Closing the reader also closes the given stream.
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        BufferedReader reader = new BufferedReader(isr);
        ArrayList<String> list = new ArrayList<String>();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        reader.close();
        isr.close();
        return list;
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        try {
            while ((n = input.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            output.close();
        } finally {
            // The input is closed whether or not every read succeeds.
            input.close();
        }
        byte[] bytes = output.toByteArray();
        return bytes;
    }

    public final static String readString(InputStream input) {
        // Any failure yields an empty string, so a failed read looks the same as an empty stream;
        // the input is left open.
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] bb = new byte[512];
            int l = 0;
            while ((l = input.read(bb)) != -1) {
                os.write(bb, 0, l);
            }
            return new String(os.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Synchronized on the class, so writes through here from different threads do not interleave.
     * An existing file is deleted and then recreated by FileOutputStream; otherwise missing parent
     * directories are created first. Any exception is printed and returns false, and only the
     * output stream is closed.
     */
    public synchronized static boolean writeToFile(InputStream input, String file) throws IOException {
        FileOutputStream outs = null;
        boolean res;
        try {
            File fo = new File(file);
            if (fo.exists()) {
                fo.delete();
            } else {
                File pf = fo.getParentFile();
                if (!pf.exists()) {
                    pf.mkdirs();
                }
                fo.createNewFile();
            }
            outs = new FileOutputStream(fo); // 自动创建文件
            StreamUtil.copy(input, outs);
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        } finally {
            StreamUtil.closeQuietly(outs);
        }
        return res;
    }

    /**
     * 字符串写入到文件
     */
    public static void writeStringToFile(String str, String toFile) throws IOException {
        // Encodes the string as UTF-8 before handing it to writeToFile.
        ByteArrayInputStream bt = new ByteArrayInputStream(str.getBytes("UTF-8"));
        if (!writeToFile(bt, toFile)) {
            throw new IOException("Failed to write " + toFile);
        }
    }
}
