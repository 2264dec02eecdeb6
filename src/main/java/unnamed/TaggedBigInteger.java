/*
 * Stores a tag number and a BigInteger and encodes them as an implicitly tagged octet string of
 * the value's unsigned big-endian bytes. getInstance decodes that form back.
 */
package unnamed;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1Object;

public class TaggedBigInteger
    extends ASN1Object
{
    private int tag;
    private BigInteger value;

    public TaggedBigInteger(int tag, BigInteger value)
    {
        this.tag = tag;
        this.value = value;
    }

    private TaggedBigInteger(org.spongycastle.asn1.ASN1TaggedObject seq)
    {
        this.tag = seq.getTagNo();
        // The octets are read as an unsigned magnitude, so {0x80} decodes to 128, not -128.
        this.value = new BigInteger(1, org.spongycastle.asn1.ASN1OctetString.getInstance(seq, false).getOctets());
    }

    public static TaggedBigInteger getInstance(Object obj)
    {
        if (obj instanceof TaggedBigInteger)
        {
            return (TaggedBigInteger)obj;
        }
        else if (obj != null)
        {
            return new TaggedBigInteger(org.spongycastle.asn1.ASN1TaggedObject.getInstance(obj));
        }

        return null;
    }

    // strips the leading sign byte of the two's-complement encoding
    private byte[] toUnsignedBytes()
    {
        byte[] b = value.toByteArray();
        // toByteArray adds a zero sign byte when the top bit is set. 128 gives {0x00,0x80},
        // trimmed to {0x80}, while 127 gives {0x7F}, which is kept. Zero gives {0x00}, trimmed to
        // an empty array.
        if (b[0] == 0)
        {
            byte[] nb = new byte[b.length - 1];
            System.arraycopy(b, 1, nb, 0, nb.length);
            return nb;
        }
        else
        {
            return b;
        }
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        // false selects implicit tagging, matching the getInstance(seq, false) call used when
        // decoding.
        return new org.spongycastle.asn1.DERTaggedObject(false, tag, new org.spongycastle.asn1.DEROctetString(toUnsignedBytes()));
    }

    public int getTag()
    {
        return tag;
    }

    public BigInteger getValue()
    {
        return value;
    }
}
