/*
 * Compresses and decompresses byte arrays in memory with GZIP, copying through a 4096-byte buffer
 * between byte-array streams. Each method closes its three streams in a finally block and ignores
 * close errors, so the result or the first exception is what reaches the caller.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
    /**
     * 数据压缩
     */
    public static byte[] gzipCompress(byte[] data) throws IOException {
        ByteArrayInputStream is = null;
        ByteArrayOutputStream os = null;
        GZIPOutputStream gz = null;
        try{
             is = new ByteArrayInputStream(data);
             os = new ByteArrayOutputStream();
             gz = new GZIPOutputStream(os);

            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                gz.write(buffer, 0, read);

            }
            // finish() writes the remaining deflate data and the GZIP trailer into os; reading os
            // before it would give incomplete output.
            gz.flush();
            gz.finish();
            return os.toByteArray();
        }finally{
            // Each close has its own try, so one failure does not skip the others. A stream still
            // null after an earlier failure throws NullPointerException, which is caught here too.
            try {
                is.close();
            }catch (Exception e){
            }
            try {
                os.close();
            }catch (Exception e){
            }
            try {
                gz.close();
            }catch (Exception e){
            }
        }

    }

    /**
     * 数据 解压缩
     */

    public static byte[] gzipDecompress(byte[] data) throws IOException {
        ByteArrayInputStream is = null;
        ByteArrayOutputStream os = null;
        GZIPInputStream gz = null;
        try{
            is = new ByteArrayInputStream(data);
            // GZIPInputStream reads the header in its constructor, so input that is not GZIP fails
            // here with a ZipException.
            gz = new GZIPInputStream(is);
            byte[] buffer = new byte[4096];
            os = new ByteArrayOutputStream();
            int read;
            // Reads until end of stream (-1); the output stream grows as needed.
            while ((read = gz.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            return os.toByteArray();
        }finally{
            try {
                os.close();
            }catch (Exception e){
            }
            try {
                gz.close();
            }catch (Exception e){
            }
            try {
                is.close();
            }catch (Exception e){
            }
        }

    }

}
