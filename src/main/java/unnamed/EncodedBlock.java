package unnamed;

public class EncodedBlock implements PacketInterface {
    private PacketKey key;
    private int length;
    private byte[] data;
    private byte[] extra;

    public byte[] getExtra() {
        return extra;
    }

    public PacketKey getKey() {
        return key;
    }

    public int getLength() {
        return length;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Creates a block with no extra bytes, so getExtra returns null.
     */
    public EncodedBlock(PacketKey key, int length, byte[] data) {
        this(key,length,data, null);
    }

    /**
     * Arrays are stored as given, not copied, so later changes by the caller show through the
     * getters.
     */
    public EncodedBlock(PacketKey key, int length, byte[] data, byte[] extra) {
        this.key = key;
        this.data = data;
        this.length = length;
        this.extra = extra;
    }
}
