package unnamed;

import java.util.Enumeration;

import org.spongycastle.asn1.j;

/**
 * Encodes version, algorithm, issuer, an optional serialNumber, subject, validity and optional
 * extensions, in that order. The sequence constructor reads them back in the same order.
 */
public class CertificateInfo extends j {
    private org.spongycastle.asn1.h version;
    private SignatureAlgorithm algorithm;
    private AlgorithmIdentifier issuer;
    private org.spongycastle.asn1.q serialNumber;
    private AlgorithmIdentifier subject;
    private org.spongycastle.asn1.l validity;
    private org.spongycastle.asn1.q extensions;

    public CertificateInfo(SignatureAlgorithm algorithm, AlgorithmIdentifier issuer, org.spongycastle.asn1.q serialNumber, AlgorithmIdentifier subject, org.spongycastle.asn1.l validity, org.spongycastle.asn1.q extensions) {
        // The version follows the algorithm: 3 when it is tagged, otherwise 1.
        if (algorithm.isTagged()) {
            this.version = new org.spongycastle.asn1.h(3L);
        } else {
            this.version = new org.spongycastle.asn1.h(1L);
        }

        this.algorithm = algorithm;
        this.issuer = issuer;
        this.serialNumber = serialNumber;
        this.subject = subject;
        this.validity = validity;
        this.extensions = extensions;
    }

    /**
     * Returns the same instance for a CertificateInfo and null for null. Anything else is parsed
     * by the sequence constructor.
     */
    public static CertificateInfo fromObject(Object obj) throws IllegalArgumentException {
        if (obj instanceof CertificateInfo) {
            return (CertificateInfo) obj;
        } else if (obj != null) {
            return new CertificateInfo(org.spongycastle.asn1.o.t(obj));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.n b() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(algorithm);
        v.add(issuer);

        // serialNumber is wrapped with 0 and extensions with 1, each only when set. The sequence
        // constructor recognises the serial number by its type, so it must stay right after
        // issuer.
        if (serialNumber != null) {
            v.add(new org.spongycastle.asn1.j1(false, 0, serialNumber));
        }
        v.add(subject);
        v.add(validity);
        if (extensions != null) {
            v.add(new org.spongycastle.asn1.j1(false, 1, extensions));
        }

        return new org.spongycastle.asn1.c1(v);
    }

    public org.spongycastle.asn1.q getSerialNumber() {
        return serialNumber;
    }

    public AlgorithmIdentifier getIssuer() {
        return issuer;
    }

    public AlgorithmIdentifier getSubject() {
        return subject;
    }

    public org.spongycastle.asn1.l getValidity() {
        return validity;
    }

    public SignatureAlgorithm getAlgorithm() {
        return algorithm;
    }

    public org.spongycastle.asn1.q getExtensions() {
        return extensions;
    }

    public org.spongycastle.asn1.h getVersion() {
        return version;
    }

    /**
     * Same as the other constructor, after converting both TimeValue arguments through q.u.
     */
    public CertificateInfo(SignatureAlgorithm algorithm, AlgorithmIdentifier issuer, TimeValue serialNumber, AlgorithmIdentifier subject, org.spongycastle.asn1.l validity, TimeValue extensions) {
        if (algorithm.isTagged()) {
            this.version = new org.spongycastle.asn1.h(3L);
        } else {
            this.version = new org.spongycastle.asn1.h(1L);
        }

        this.algorithm = algorithm;
        this.issuer = issuer;
        this.serialNumber = org.spongycastle.asn1.q.u(serialNumber);
        this.subject = subject;
        this.validity = validity;
        this.extensions = org.spongycastle.asn1.q.u(extensions);
    }

    public CertificateInfo(org.spongycastle.asn1.o seq) {
        Enumeration e = seq.x();

        // The version is taken as encoded, not recomputed from algorithm.isTagged().
        this.version = (org.spongycastle.asn1.h) e.nextElement();
        this.algorithm = SignatureAlgorithm.getInstance(e.nextElement());
        this.issuer = AlgorithmIdentifier.getInstance(e.nextElement());

        Object o = e.nextElement();
        // A fourth element of type t is the serial number. Otherwise that element is the subject
        // and serialNumber stays null.
        if (o instanceof org.spongycastle.asn1.t) {
            this.serialNumber = org.spongycastle.asn1.q.v((org.spongycastle.asn1.t) o, false);
            this.subject = AlgorithmIdentifier.getInstance(e.nextElement());
        } else {
            this.serialNumber = null;
            this.subject = AlgorithmIdentifier.getInstance(o);
        }

        this.validity = org.spongycastle.asn1.l.t(e.nextElement());

        // Any element after validity is read as extensions and cast to t. Elements past that one
        // are ignored.
        if (e.hasMoreElements()) {
            this.extensions = org.spongycastle.asn1.q.v((org.spongycastle.asn1.t)e.nextElement(), false);
        } else {
            this.extensions = null;
        }
    }
}
