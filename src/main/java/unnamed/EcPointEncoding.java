/*
 * ASN.1 object that stores an elliptic-curve point as an octet string: the public constructor
 * encodes the point uncompressed, while getInstance wraps an existing octet string or returns null
 * for null.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Object;

public class EcPointEncoding
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1OctetString              encodedPoint;

    public static EcPointEncoding getInstance(Object obj)
    {
        if (obj instanceof EcPointEncoding)
        {
            return (EcPointEncoding)obj;
        }
        else if (obj != null)
        {
            return new EcPointEncoding(org.spongycastle.asn1.ASN1OctetString.getInstance(obj));
        }

        return null;
    }

    public EcPointEncoding(org.spongycastle.math.ec.ECPoint point)
    {
        this.encodedPoint = new org.spongycastle.asn1.DEROctetString(point.getEncoded(false));
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        // Returns the stored octet string itself, so the encoding is exactly those octets.
        return encodedPoint;
    }

    private EcPointEncoding(org.spongycastle.asn1.ASN1OctetString encodedPoint)
    {
        this.encodedPoint = encodedPoint;
    }
}
