/*
 * Carries a public key and a private key as raw byte arrays and is passed as DerivationParameters
 * to a Spongy Castle derivation function. The constructor stores the given arrays themselves and
 * the fields are public, so later changes to either array show through the getters.
 */
package unnamed;

import org.spongycastle.crypto.DerivationParameters;

public class KeyMaterial
        implements DerivationParameters
{
    public byte[] publicKeyBytes;
    public byte[] privateKeyBytes;

    public KeyMaterial(
            byte[] publicKeyBytes,
            byte[] privateKeyBytes)
    {
        this.publicKeyBytes = publicKeyBytes;
        this.privateKeyBytes = privateKeyBytes;
    }

    public byte[] getPrivateKeyBytes()
    {
        return privateKeyBytes;
    }

    public byte[] getPublicKeyBytes()
    {
        return publicKeyBytes;
    }
}
