/*
 * Locates the APK Signing Block that sits just before the ZIP central directory and splits it into
 * id-keyed values. b scans the file's tail for the end-of-central-directory record and takes the
 * central directory offset from it. It then checks the 24 bytes before that offset for the block
 * magic and reads the whole block into memory, which f walks. Every read goes through read, which
 * gives little-endian buffers to match ZIP fields.
 */
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the APK Signing Block (v2 signing) of an APK and splits it into its id-value pairs; c
 * reads the channel block through it.
 */
final class a {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * The end record is 22 bytes plus a comment of at most 0xFFFF bytes, which bounds how far back
     * b searches.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    /**
     * The block found by b: a() is the whole block, from its leading size to its magic.
     */
    static final class Block {
        private final ByteBuffer block;

        Block(ByteBuffer block) {
            this.block = block;
        }

        ByteBuffer a() {
            return block;
        }
    }

    static Block b(FileChannel channel) throws IOException, SignatureNotFoundException {
        long size = channel.size();
        long centralDirOffset = -1;
        // For a 100-byte file maxBack is min(78, 65535) = 78, so the tail read covers bytes 0 to
        // 99 and the scan starts at index 78.
        int maxBack = (int) Math.min(size - EOCD_MIN_SIZE, 0xFFFF);
        ByteBuffer tail = read(channel, size - EOCD_MIN_SIZE - maxBack, EOCD_MIN_SIZE + maxBack);
        for (int i = tail.capacity() - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                // The central directory offset sits 16 bytes into the record; masking reads it as
                // unsigned.
                centralDirOffset = tail.getInt(i + 16) & 0xFFFFFFFFL;
                break;
            }
        }
        // Also taken when no signature was found and the offset stayed -1; below 32 there is no
        // room for the block's 8-byte size and 24-byte footer.
        if (centralDirOffset < 32) {
            throw new SignatureNotFoundException("no APK Signing Block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, "US-ASCII"))) {
            throw new SignatureNotFoundException("no APK Signing Block");
        }
        // The size field counts the bytes after itself, so a field of 4088 gives a 4096-byte
        // block, read from centralDirOffset - 4096.
        long blockSize = footer.getLong(0) + 8;
        if (blockSize > centralDirOffset || blockSize > Integer.MAX_VALUE) {
            throw new SignatureNotFoundException("bad APK Signing Block size");
        }
        return new Block(read(channel, centralDirOffset - blockSize, (int) blockSize));
    }

    /**
     * The id-value pairs between the block's leading size and its trailing size and magic.
     */
    static Map<Integer, ByteBuffer> f(ByteBuffer block) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> pairs = new LinkedHashMap<>();
        int end = block.capacity() - 24;
        int position = 8;
        // Each pair is an 8-byte length, a 4-byte id and length - 4 value bytes: length 12 at
        // position 8 puts the id at 16, an 8-byte value at 20 and the next pair at 28.
        while (position + 12 <= end) {
            long length = block.getLong(position);
            if (length < 4 || position + 8 + length > end) {
                throw new SignatureNotFoundException("bad APK Signing Block entry");
            }
            int id = block.getInt(position + 8);
            ByteBuffer value = ByteBuffer.wrap(block.array(), block.arrayOffset() + position + 12, (int) length - 4);
            // A repeated id replaces the earlier value; the map keeps file order, and each value
            // shares the block's backing array.
            pairs.put(id, value.slice());
            position += 8 + (int) length;
        }
        return pairs;
    }

    private static ByteBuffer read(FileChannel channel, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(buffer, offset);
        buffer.rewind();
        return buffer;
    }
}
