package unnamed;

import org.spongycastle.asn1.j;

public class SignedEntry extends j {
    private org.spongycastle.asn1.h version;
    private IssuerAndSerial signer;
    private Attributes extra;

    private SignedEntry(org.spongycastle.asn1.o seq) {
        // The version is rebuilt from the parsed element's value rather than kept as parsed.
        this.version = new org.spongycastle.asn1.h(org.spongycastle.asn1.h.t(seq.w(0)).w());
        this.signer = IssuerAndSerial.getInstance(seq.w(1));

        // The third element is optional. Without it extra stays null, and any further elements are
        // ignored.
        if (seq.size() > 2) {
            this.extra = Attributes.getInstance(seq.w(2));
        }
    }

    public static SignedEntry fromObject(Object obj) {
        if (obj instanceof SignedEntry) {
            return (SignedEntry) obj;
        } else if (obj != null) {
            return new SignedEntry(org.spongycastle.asn1.o.t(obj));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.n b() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(signer);

        // Omitted when null, so a two-element sequence encodes back to two elements.
        if (extra != null) {
            v.add(extra);
        }

        return new org.spongycastle.asn1.c1(v);
    }

    public org.spongycastle.asn1.h getVersion() {
        return version;
    }

    public IssuerAndSerial getSigner() {
        return signer;
    }

    public Attributes getExtra() {
        return extra;
    }

    /**
     * Wraps the int version as given. Nothing here checks its value.
     */
    public SignedEntry(int version, IssuerAndSerial signer, Attributes extra) {
        this(new org.spongycastle.asn1.h(version), signer, extra);
    }

    public SignedEntry(org.spongycastle.asn1.h version, IssuerAndSerial signer, Attributes extra) {
        this.version = version;
        this.signer = signer;
        this.extra = extra;
    }
}
