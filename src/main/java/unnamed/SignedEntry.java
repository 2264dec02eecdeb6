/*
 * Holds a small ASN.1 sequence of version, signer and an optional extra Attributes element. It is
 * parsed from any object that converts to a sequence and encodes back in the same order, with
 * extra included only when present.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.Attributes;

import org.spongycastle.asn1.ASN1Object;

public class SignedEntry extends ASN1Object {
    private org.spongycastle.asn1.ASN1Integer version;
    private IssuerAndSerialNumber signer;
    private Attributes extra;

    private SignedEntry(org.spongycastle.asn1.ASN1Sequence seq) {
        // The version is rebuilt from the parsed value instead of keeping the element object
        // itself.
        this.version = new org.spongycastle.asn1.ASN1Integer(org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0)).getValue());
        this.signer = IssuerAndSerialNumber.getInstance(seq.getObjectAt(1));

        // A third element is optional, and any elements past it are ignored.
        if (seq.size() > 2) {
            this.extra = Attributes.getInstance(seq.getObjectAt(2));
        }
    }

    public static SignedEntry fromObject(Object obj) {
        if (obj instanceof SignedEntry) {
            return (SignedEntry) obj;
        } else if (obj != null) {
            return new SignedEntry(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(signer);

        if (extra != null) {
            // Written untagged, which matches the parser, since it finds extra purely by position.
            v.add(extra);
        }

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public org.spongycastle.asn1.ASN1Integer getVersion() {
        return version;
    }

    public IssuerAndSerialNumber getSigner() {
        return signer;
    }

    public Attributes getExtra() {
        return extra;
    }

    public SignedEntry(int version, IssuerAndSerialNumber signer, Attributes extra) {
        // Wraps the int and delegates, so both public constructors store their fields the same
        // way.
        this(new org.spongycastle.asn1.ASN1Integer(version), signer, extra);
    }

    public SignedEntry(org.spongycastle.asn1.ASN1Integer version, IssuerAndSerialNumber signer, Attributes extra) {
        this.version = version;
        this.signer = signer;
        this.extra = extra;
    }
}
