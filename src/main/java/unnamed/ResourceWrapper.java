/*
 * Signs through DigestingMessageSigner using a state-aware signer, and keeps a reference to that
 * signer so its updated private key can be read after signing.
 */
package unnamed;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.params.AsymmetricKeyParameter;
import org.spongycastle.pqc.crypto.DigestingMessageSigner;
import org.spongycastle.pqc.crypto.StateAwareMessageSigner;

public class ResourceWrapper extends DigestingMessageSigner
{
    private final StateAwareMessageSigner source;

    public ResourceWrapper(StateAwareMessageSigner encoded, Digest digestCalculator)
    {
        super(encoded, digestCalculator);

        this.source = encoded;
    }

    /**
     * Asks the signer for its updated private key on each call, so the result reflects any
     * signatures made before the call.
     */
    public AsymmetricKeyParameter getResource()
    {
        return source.getUpdatedPrivateKey();
    }
}
