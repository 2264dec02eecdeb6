/*
 * Encodes a byte payload with an optional integer version as an ASN.1 SEQUENCE of (version,
 * payload) or just (payload), and reads either shape back; getVersion returns null when there is
 * no version.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1Object;

public class VersionedOctets
        extends ASN1Object
{
    public org.spongycastle.asn1.ASN1Integer version;
    public org.spongycastle.asn1.ASN1OctetString payload;

    public VersionedOctets(byte[] payload)
    {
        this.version = null;
        this.payload = new org.spongycastle.asn1.DEROctetString(payload);
    }

    public VersionedOctets(int version, byte[] payload)
    {
        this.version = new org.spongycastle.asn1.ASN1Integer(version);
        this.payload = new org.spongycastle.asn1.DEROctetString(payload);
    }

    /**
     * A one-element sequence means no version; otherwise element 0 is read as the version and
     * element 1 as the payload.
     */
    private VersionedOctets(org.spongycastle.asn1.ASN1Sequence seq)
    {
        if (seq.size() == 1)
        {
            this.version = null;
            this.payload = (org.spongycastle.asn1.ASN1OctetString)seq.getObjectAt(0);
        }
        else
        {
            this.version = (org.spongycastle.asn1.ASN1Integer)seq.getObjectAt(0);
            this.payload = (org.spongycastle.asn1.ASN1OctetString)seq.getObjectAt(1);
        }
    }

    /**
     * Returns an instance unchanged, parses other non-null input as a sequence, and returns null
     * for null.
     */
    public static VersionedOctets getInstance(Object obj)
    {
        if (obj instanceof VersionedOctets)
        {
            return (VersionedOctets)obj;
        }
        else if (obj != null)
        {
            return new VersionedOctets(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Omitting a null version yields a one-element sequence, which the private constructor
        // reads back as unversioned.
        if (version != null)
        {
            v.add(version);
        }

        v.add(payload);

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public byte[] getPayload()
    {
        return payload.getOctets();
    }

    public BigInteger getVersion()
    {
        if (version == null)
        {
            return null;
        }

        return version.getValue();
    }
}
