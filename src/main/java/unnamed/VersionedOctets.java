package unnamed;

import java.math.BigInteger;

import org.spongycastle.asn1.j;

/**
 * Holds a payload with an optional leading version. A null version means the element is left out
 * of the encoding.
 */
public class VersionedOctets
        extends j
{
    public org.spongycastle.asn1.h version;
    public org.spongycastle.asn1.l payload;

    public VersionedOctets(byte[] payload)
    {
        this.version = null;
        this.payload = new org.spongycastle.asn1.y0(payload);
    }

    public VersionedOctets(int version, byte[] payload)
    {
        this.version = new org.spongycastle.asn1.h(version);
        this.payload = new org.spongycastle.asn1.y0(payload);
    }

    /**
     * A one-element sequence is payload only. Otherwise element 0 is the version and element 1 the
     * payload, and any further elements are ignored.
     */
    private VersionedOctets(org.spongycastle.asn1.o seq)
    {
        if (seq.size() == 1)
        {
            this.version = null;
            this.payload = (org.spongycastle.asn1.l)seq.w(0);
        }
        else
        {
            this.version = (org.spongycastle.asn1.h)seq.w(0);
            this.payload = (org.spongycastle.asn1.l)seq.w(1);
        }
    }

    /**
     * Returns obj itself when it is already this type, and null for null. Anything else is read as
     * a sequence.
     */
    public static VersionedOctets getInstance(Object obj)
    {
        if (obj instanceof VersionedOctets)
        {
            return (VersionedOctets)obj;
        }
        else if (obj != null)
        {
            return new VersionedOctets(org.spongycastle.asn1.o.t(obj));
        }

        return null;
    }

    /**
     * The version goes before the payload and only when set, which is the shape the private
     * constructor expects back.
     */
    @Override
    public org.spongycastle.asn1.n b()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        if (version != null)
        {
            v.add(version);
        }

        v.add(payload);

        return new org.spongycastle.asn1.c1(v);
    }

    public byte[] getPayload()
    {
        return payload.v();
    }

    public BigInteger getVersion()
    {
        if (version == null)
        {
            return null;
        }

        return version.w();
    }
}
