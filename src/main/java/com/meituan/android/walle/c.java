/*
 * Reads an integer-keyed value out of an APK file and returns it as bytes or as UTF-8 text. The
 * file is opened read-only and its channel is handed to a.b, and a.f turns the result into a map
 * from id to ByteBuffer. The buffer stored for the requested id is then copied into its own array.
 * A missing map, a missing id, an IOException or a SignatureNotFoundException all give null rather
 * than an exception.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class c {

    private c() {

    }

    /**
     * Returns null when the map could not be built or has no entry for id. Otherwise it returns a
     * fresh copy of that value's bytes from position to limit.
     */
    public static byte[] a(File apk, int id) {
        Map<Integer, ByteBuffer> idValueMap = b(apk);
        if (idValueMap == null) {
            return null;
        }
        ByteBuffer valueBuffer = idValueMap.get(id);
        if (valueBuffer == null) {
            return null;
        }
        return c(valueBuffer);
    }

    private static Map<Integer, ByteBuffer> b(File apk) {
        RandomAccessFile apkRaf = null;
        FileChannel fileChannel = null;
        Map<Integer, ByteBuffer> result = null;
        try {
            apkRaf = new RandomAccessFile(apk, "r");
            fileChannel = apkRaf.getChannel();
            ByteBuffer idValueByteBuffer = a.b(fileChannel).a();
            result = a.f(idValueByteBuffer);
        } catch (SignatureNotFoundException e) {
            // ignore and return null
        } catch (IOException e) {
            // ignore and return null
        } finally {
            // The channel and the file are closed in separate try blocks, so a failure closing one
            // still lets the other close.
            try {
                if (null != fileChannel) {
                    fileChannel.close();
                }
            } catch (IOException e) {
                // ignore
            }
            try {
                if (null != apkRaf) {
                    apkRaf.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Make a copy of a buffer that will stay unchanged.
     *
     * @param buffer where bytes are to be read from
     * @return a new byte array containing the slice
     */
    private static byte[] c(ByteBuffer buffer) {
        // The buffer must be array-backed. The copy spans arrayOffset+position up to
        // arrayOffset+limit, exclusive: offset 8, position 4 and limit 10 copy backing indices 12
        // to 17, six bytes.
        byte[] result = buffer.array();
        result = Arrays.copyOfRange(result, buffer.arrayOffset() + buffer.position(),
                buffer.arrayOffset() + buffer.limit());
        return result;
    }

    public static String d(File apk, int id) {
        byte[] valueBytes = a(apk, id);
        if (valueBytes == null) {
            return null;
        }
        try {
            // Every Java platform must support UTF-8, so the catch branch and the trailing null
            // are not reached in practice.
            return new String(valueBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
