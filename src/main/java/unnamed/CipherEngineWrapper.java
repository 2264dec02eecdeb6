/*
 * RFC 3394 key wrapping with AES as the underlying block cipher.
 */
package unnamed;

public class CipherEngineWrapper extends org.spongycastle.crypto.engines.RFC3394WrapEngine {

    public CipherEngineWrapper() {
        super(new org.spongycastle.crypto.engines.AESEngine());
    }

}
