/*
 * ASN.1 container for a threshold, a set of shares, a set of commitments and a salt. The shares,
 * commitments and salt are stored as byte arrays, converted from and back to short arrays with
 * RainbowUtil.convertArray. The public constructor always sets version 0. Parsing through
 * getInstance accepts either an INTEGER version or an OBJECT IDENTIFIER in the first position, and
 * toASN1Primitive writes back whichever of the two was set. The encoding is a DER sequence of that
 * first field, the threshold, a sequence of share octet strings, a sequence of commitment octet
 * strings and a one-element sequence holding the salt.
 */
package unnamed;

import org.spongycastle.pqc.crypto.rainbow.util.RainbowUtil;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.ASN1Object;

public class ShareSetData
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1Integer version;
    private org.spongycastle.asn1.ASN1ObjectIdentifier identifier;

    private org.spongycastle.asn1.ASN1Integer threshold;
    private byte[][] shares;
    private byte[][] commitments;
    private byte[] salt;


    public ShareSetData(int threshold, short[][] shares, short[][] commitments, short[] salt)
    {
        this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        this.threshold = new org.spongycastle.asn1.ASN1Integer(threshold);
        // The short arrays are converted to bytes once here, and the getters convert back on each
        // call.
        this.shares = RainbowUtil.convertArray(shares);
        this.commitments= RainbowUtil.convertArray(commitments);
        this.salt = RainbowUtil.convertArray(salt);
    }


    private ShareSetData(org.spongycastle.asn1.ASN1Sequence seq)
    {
        // An INTEGER in the first position becomes version and leaves identifier null. Anything
        // else must parse as an OBJECT IDENTIFIER and leaves version null, so getVersion then
        // returns null.
        if (seq.getObjectAt(0) instanceof org.spongycastle.asn1.ASN1Integer)
            this.version = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0));
        else
            this.identifier = org.spongycastle.asn1.ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
        this.threshold = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(1));
        org.spongycastle.asn1.ASN1Sequence sharesSeq = org.spongycastle.asn1.ASN1Sequence.getInstance(seq.getObjectAt(2));
        // One byte array is allocated per element of the share sequence, and each element must be
        // an octet string.
        this.shares = new byte[sharesSeq.size()][];
        for(int i=0;i<sharesSeq.size();i++) {
            shares[i] = org.spongycastle.asn1.ASN1OctetString.getInstance(sharesSeq.getObjectAt(i)).getOctets();
        }

        // Unlike the shares, elements 3 and 4 are cast directly, so anything other than an
        // ASN1Sequence instance throws ClassCastException.
        org.spongycastle.asn1.ASN1Sequence commitmentsSeq = (org.spongycastle.asn1.ASN1Sequence) seq.getObjectAt(3);
        this.commitments = new byte[commitmentsSeq.size()][];
        for(int i=0;i<commitmentsSeq.size();i++)
            commitments[i] = org.spongycastle.asn1.ASN1OctetString.getInstance(commitmentsSeq.getObjectAt(i)).getOctets();
        org.spongycastle.asn1.ASN1Sequence saltSeq = (org.spongycastle.asn1.ASN1Sequence) seq.getObjectAt(4);
        // Only the first element of the salt sequence is read, so an empty salt sequence fails
        // here.
        salt = org.spongycastle.asn1.ASN1OctetString.getInstance(saltSeq.getObjectAt(0)).getOctets();

    }

    public static ShareSetData getInstance(Object o)
    {
        // An existing instance is returned as is and null gives null; anything else is parsed as a
        // sequence.
        if (o instanceof ShareSetData)
            return (ShareSetData)o;
        else if (o != null)
            return new ShareSetData(org.spongycastle.asn1.ASN1Sequence.getInstance(o));

        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Mirrors the parsing constructor: version takes precedence, and otherwise the identifier
        // is written.
        if (version != null)
            v.add(version);
        else
            v.add(identifier);
        v.add(threshold);

        ASN1EncodableVector sharesVec = new ASN1EncodableVector();
        for(int i=0;i<shares.length;i++)
            sharesVec.add(new org.spongycastle.asn1.DEROctetString(shares[i]));
        v.add(new org.spongycastle.asn1.DERSequence(sharesVec));
        ASN1EncodableVector commitmentsVec = new ASN1EncodableVector();
        for(int i=0;i<commitments.length;i++)
            commitmentsVec.add(new org.spongycastle.asn1.DEROctetString(commitments[i]));
        v.add(new org.spongycastle.asn1.DERSequence(commitmentsVec));

        ASN1EncodableVector saltVec = new ASN1EncodableVector();
        // The salt is wrapped in its own one-element sequence, matching the single element the
        // parser reads.
        saltVec.add(new org.spongycastle.asn1.DEROctetString(salt));

        v.add(new org.spongycastle.asn1.DERSequence(saltVec));
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public short[][] getShares() {
        return RainbowUtil.convertArray(shares);
    }

    public short[] getSalt() {
        return RainbowUtil.convertArray(salt);
    }


    public short[][] getCommitments() {
        return RainbowUtil.convertArray(commitments);
    }

    public int getThreshold() {
        // intValue keeps only the low 32 bits, so a stored threshold outside the int range wraps.
        return threshold.getValue().intValue();
    }

    public org.spongycastle.asn1.ASN1Integer getVersion() {
        return version;
    }
}
