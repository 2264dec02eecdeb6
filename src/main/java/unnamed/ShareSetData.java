package unnamed;

import org.spongycastle.asn1.j;

/**
 * Shares, commitments and salt are kept as byte arrays. The short-array constructor and the
 * getters convert through ShortArrayCodec, so callers only see short values.
 */
public class ShareSetData
    extends j
{
    private org.spongycastle.asn1.h version;
    private org.spongycastle.asn1.k identifier;

    private org.spongycastle.asn1.h threshold;
    private byte[][] shares;
    private byte[][] commitments;
    private byte[] salt;


    public ShareSetData(int threshold, short[][] shares, short[][] commitments, short[] salt)
    {
        // Locally built objects always carry version 0. identifier stays null, so b() writes
        // version first.
        this.version = new org.spongycastle.asn1.h(0L);
        this.threshold = new org.spongycastle.asn1.h(threshold);
        this.shares = ShortArrayCodec.toByteMatrix(shares);
        this.commitments= ShortArrayCodec.toByteMatrix(commitments);
        this.salt = ShortArrayCodec.toBytes(salt);
    }


    /**
     * Expects five elements in this order: version or identifier, threshold, shares, commitments,
     * and a sequence whose first element is the salt. Extra salt elements are ignored. Wrong types
     * fail in the accessor calls or the casts.
     */
    private ShareSetData(org.spongycastle.asn1.o seq)
    {
        // The first element becomes version when it is an h and identifier otherwise. Only one of
        // the two fields is assigned here.
        if (seq.w(0) instanceof org.spongycastle.asn1.h)
            this.version = org.spongycastle.asn1.h.t(seq.w(0));
        else
            this.identifier = org.spongycastle.asn1.k.y(seq.w(0));
        this.threshold = org.spongycastle.asn1.h.t(seq.w(1));
        org.spongycastle.asn1.o sharesSeq = org.spongycastle.asn1.o.t(seq.w(2));
        this.shares = new byte[sharesSeq.size()][];
        for(int i=0;i<sharesSeq.size();i++) {
            shares[i] = org.spongycastle.asn1.l.t(sharesSeq.w(i)).v();
        }

        org.spongycastle.asn1.o commitmentsSeq = (org.spongycastle.asn1.o) seq.w(3);
        this.commitments = new byte[commitmentsSeq.size()][];
        for(int i=0;i<commitmentsSeq.size();i++)
            commitments[i] = org.spongycastle.asn1.l.t(commitmentsSeq.w(i)).v();
        org.spongycastle.asn1.o saltSeq = (org.spongycastle.asn1.o) seq.w(4);
        salt = org.spongycastle.asn1.l.t(saltSeq.w(0)).v();

    }

    /**
     * An existing ShareSetData is returned as is, and null gives null. Anything else is decoded as
     * a sequence.
     */
    public static ShareSetData getInstance(Object o)
    {
        if (o instanceof ShareSetData)
            return (ShareSetData)o;
        else if (o != null)
            return new ShareSetData(org.spongycastle.asn1.o.t(o));

        return null;
    }

    @Override
    public org.spongycastle.asn1.n b()
    {
        // The element order must match the decoding constructor, or a round trip misreads fields.
        ASN1EncodableVector v = new ASN1EncodableVector();
        if (version != null)
            v.add(version);
        else
            v.add(identifier);
        v.add(threshold);

        ASN1EncodableVector sharesVec = new ASN1EncodableVector();
        for(int i=0;i<shares.length;i++)
            sharesVec.add(new org.spongycastle.asn1.y0(shares[i]));
        v.add(new org.spongycastle.asn1.c1(sharesVec));
        ASN1EncodableVector commitmentsVec = new ASN1EncodableVector();
        for(int i=0;i<commitments.length;i++)
            commitmentsVec.add(new org.spongycastle.asn1.y0(commitments[i]));
        v.add(new org.spongycastle.asn1.c1(commitmentsVec));

        // The salt goes inside its own one-element sequence, matching the saltSeq.w(0) read in the
        // constructor.
        ASN1EncodableVector saltVec = new ASN1EncodableVector();
        saltVec.add(new org.spongycastle.asn1.y0(salt));

        v.add(new org.spongycastle.asn1.c1(saltVec));
        return new org.spongycastle.asn1.c1(v);
    }

    public short[][] getShares() {
        return ShortArrayCodec.toShortMatrix(shares);
    }

    public short[] getSalt() {
        return ShortArrayCodec.toShorts(salt);
    }


    public short[][] getCommitments() {
        return ShortArrayCodec.toShortMatrix(commitments);
    }

    public int getThreshold() {
        return threshold.w().intValue();
    }

    public org.spongycastle.asn1.h getVersion() {
        return version;
    }
}
