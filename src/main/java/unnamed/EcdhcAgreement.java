/*
 * Computes an elliptic-curve Diffie–Hellman shared value with the cofactor folded into the private
 * scalar. init stores the private key, and both getFieldSize and calculateAgreement read it, so
 * init has to be called first. calculateAgreement checks that the peer key uses the same domain
 * parameters, multiplies the peer point by h·d mod n and returns the affine x-coordinate of the
 * result.
 */
package unnamed;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.params.ECPublicKeyParameters;
import org.spongycastle.crypto.params.ECPrivateKeyParameters;
import org.spongycastle.crypto.params.ECDomainParameters;
import org.spongycastle.crypto.BasicAgreement;

import java.math.BigInteger;

public class EcdhcAgreement implements BasicAgreement {

    public ECPrivateKeyParameters privateKey;

    /**
     * initialise the agreement engine.
     */
    @Override
    public void init(CipherParameters privateKey) {
        this.privateKey = (ECPrivateKeyParameters) privateKey;
    }

    /**
     * Return the field size for the agreement algorithm in bytes.
     */
    @Override
    public int getFieldSize() {
        // Rounds the curve's field size in bits up to whole bytes: 255 bits gives (255 + 7) / 8 =
        // 32.
        return (privateKey.getParameters().getCurve().getFieldSize() + 7) / 8;
    }

    /**
     * Given a public key from a given party calculate the next
     * message in the agreement sequence.
     */
    @Override
    public BigInteger calculateAgreement(CipherParameters publicKey) {
        ECPublicKeyParameters pub = (ECPublicKeyParameters) publicKey;
        ECDomainParameters params = pub.getParameters();
        if (!params.equals(privateKey.getParameters())) {
            throw new IllegalStateException("ECDHC public key has wrong domain parameters");
        }

        // Multiplying by the cofactor h sends a peer point in a small subgroup to infinity, which
        // the check below rejects; reducing mod n keeps the scalar below the group order.
        BigInteger hd = params.getH().multiply(privateKey.getD()).mod(params.getN());
        org.spongycastle.math.ec.ECPoint P = pub.getQ().multiply(hd).normalize();

        if (P.isInfinity()) {
            throw new IllegalStateException("Infinity is not a valid agreement value for ECDHC");
        }

        return P.getAffineXCoord().toBigInteger();
    }
}
