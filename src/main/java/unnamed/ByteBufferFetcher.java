/*
 * Lets a decoding pipeline reread the same ByteBuffer from its start: the nested factory wraps
 * each buffer in a rewinder, and every rewindAndGet call resets the position to 0 before handing
 * back that same buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder<java.nio.ByteBuffer> {
    private final java.nio.ByteBuffer buffer;

    public static class ByteBufferFetcherFactory implements DataRewinder.Factory<java.nio.ByteBuffer> {

        @Override
        @NonNull
        public Class<java.nio.ByteBuffer> getDataClass() {
            return java.nio.ByteBuffer.class;
        }

        @Override
        @NonNull
        public DataRewinder<java.nio.ByteBuffer> build(java.nio.ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }
    }

    public ByteBufferFetcher(java.nio.ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    @NonNull
    public java.nio.ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        // The limit is left unchanged, and cleanup releases nothing.
        return buffer;
    }

    @Override
    public void cleanup() {
    }

}
