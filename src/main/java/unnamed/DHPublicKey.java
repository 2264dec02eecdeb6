/*
 * Diffie-Hellman key parameters that carry the value y next to the group parameters kept by the
 * superclass, with equality and hashing defined on both.
 */
package unnamed;

import org.spongycastle.crypto.params.DHKeyParameters;
import org.spongycastle.crypto.params.DHParameters;

import java.math.BigInteger;

public class DHPublicKey
    extends DHKeyParameters
{
    private   BigInteger    y;

    public DHPublicKey(
        BigInteger      y,
        DHParameters   params)
    {
        super(true, params);

        this.y = y;
    }

    public BigInteger getY()
    {
        return y;
    }

    @Override
    public boolean equals(
        Object  o)
    {
        if (!(o instanceof DHPublicKey))
        {
            return false;
        }

        DHPublicKey  other = (DHPublicKey)o;

        // Both y values must be non-null here and in hashCode, which call methods on them.
        return other.getY().equals(y) && super.equals(o);
    }

    @Override
    public int hashCode()
    {
        return y.hashCode() ^ super.hashCode();
    }
}
