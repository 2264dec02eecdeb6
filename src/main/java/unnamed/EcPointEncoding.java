package unnamed;

import org.spongycastle.asn1.j;

public class EcPointEncoding
    extends j
{
    private org.spongycastle.asn1.l              encodedPoint;

    /**
     * An existing instance is returned as is, other non-null objects are converted, and null gives
     * null.
     */
    public static EcPointEncoding getInstance(Object obj)
    {
        if (obj instanceof EcPointEncoding)
        {
            return (EcPointEncoding)obj;
        }
        else if (obj != null)
        {
            return new EcPointEncoding(org.spongycastle.asn1.l.t(obj));
        }

        return null;
    }

    /**
     * The point is encoded once here, and b() always returns that stored value.
     */
    public EcPointEncoding(org.spongycastle.math.ec.e point)
    {
        this.encodedPoint = new org.spongycastle.asn1.y0(PointEncoder.encode(point));
    }

    @Override
    public org.spongycastle.asn1.n b()
    {
        return encodedPoint;
    }

    private EcPointEncoding(org.spongycastle.asn1.l encodedPoint)
    {
        this.encodedPoint = encodedPoint;
    }
}
