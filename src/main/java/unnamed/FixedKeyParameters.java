package unnamed;

public class FixedKeyParameters extends BaseKeyParameters {

    private final byte[] bytes;

    /**
     * The base flag is always false for these parameters.
     */
    public FixedKeyParameters(byte[] bytes) {
        super(false);
        this.bytes = ArrayUtil.cloneArray(bytes);
    }


    public byte[] getBytes() {
        return ArrayUtil.cloneArray(bytes);
    }
}
