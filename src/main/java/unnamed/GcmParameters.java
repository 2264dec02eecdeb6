package unnamed;

import org.spongycastle.asn1.j;

public class GcmParameters
    extends j
{
    private byte[] nonce;
    private int tagLength;

    /**
     * Null gives null, and an existing instance is returned as is.
     */
    public static GcmParameters getInstance(
        Object obj)
    {
        if (obj instanceof GcmParameters)
        {
            return (GcmParameters)obj;
        }

        if (obj != null)
        {
            return new GcmParameters(org.spongycastle.asn1.o.t(obj));
        }

        return null;
    }

    private GcmParameters(
        org.spongycastle.asn1.o seq)
    {
        // Element 0 is the nonce; a second element, if present, is the tag length, and otherwise
        // it is 12.
        nonce = org.spongycastle.asn1.l.t(seq.w(0)).v();
        if (seq.size() == 2)
        {
            tagLength = org.spongycastle.asn1.h.t(seq.w(1)).w().intValue();
        }
        else
        {
            tagLength = 12;
        }
    }

    /**
     * Creates GCM parameters from a nonce and a tag length.
     *
     * @param nonce the nonce.
     * @param tLen the tag length.
     */
    public GcmParameters(
        byte[] nonce,
        int    tLen)
    {
        // The nonce is copied here and in getNonce, so callers never share the stored array.
        this.nonce = ArrayHelper.copyOf(nonce);
        this.tagLength = tLen;
    }

    @Override
    public org.spongycastle.asn1.n b()
    {
        EncodableVector v = new EncodableVector();

        v.add(new org.spongycastle.asn1.y0(nonce));
        // A tag length of 12 is left out, matching the default the parser assumes when the element
        // is absent.
        if (tagLength != 12)
        {
            v.add(new org.spongycastle.asn1.h(tagLength));
        }

        return new org.spongycastle.asn1.c1(v);
    }

    public byte[] getNonce()
    {
        return ArrayHelper.copyOf(nonce);
    }

    public int getTagLength()
    {
        return tagLength;
    }
}
