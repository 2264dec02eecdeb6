package unnamed;

public interface ByteTransformer
{
    /**
     * Takes a PacketInterface, the same type both transform methods return.
     */
    void setParameters(PacketInterface params);

    PacketInterface transform(byte[] in, int inOff, int length);

    PacketInterface transformWithTag(byte[] in, int inOff, int length, int tagLength);
}
