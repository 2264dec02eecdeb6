/*
 * Wraps a raw byte key as a public asymmetric key parameter, copying the bytes on the way in and
 * on the way out.
 */
package unnamed;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

import org.spongycastle.util.Arrays;

public class FixedKeyParameters extends AsymmetricKeyParameter {

    private final byte[] bytes;

    public FixedKeyParameters(byte[] bytes) {
        super(false);
        this.bytes = Arrays.clone(bytes);
    }


    public byte[] getBytes() {
        return Arrays.clone(bytes);
    }
}
