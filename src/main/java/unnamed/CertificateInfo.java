/*
 * Holds a seven-slot ASN.1 structure (version, algorithm, issuer, optional serialNumber, subject,
 * validity, optional extensions) that can be built from parts or parsed from a sequence, and it
 * encodes back in the same order. The version is derived, not passed: it follows whether the
 * SignerIdentifier is tagged. The two optional sets are written and read as implicit context tags
 * 0 and 1, which is how the parser tells serialNumber apart from subject.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.cms.Attributes;
import org.spongycastle.asn1.cms.SignerIdentifier;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Object;

public class CertificateInfo extends ASN1Object {
    private org.spongycastle.asn1.ASN1Integer version;
    private SignerIdentifier algorithm;
    private AlgorithmIdentifier issuer;
    private org.spongycastle.asn1.ASN1Set serialNumber;
    private AlgorithmIdentifier subject;
    private org.spongycastle.asn1.ASN1OctetString validity;
    private org.spongycastle.asn1.ASN1Set extensions;

    public CertificateInfo(SignerIdentifier algorithm, AlgorithmIdentifier issuer, org.spongycastle.asn1.ASN1Set serialNumber, AlgorithmIdentifier subject, org.spongycastle.asn1.ASN1OctetString validity, org.spongycastle.asn1.ASN1Set extensions) {
        // A tagged SignerIdentifier gives version 3 and an untagged one gives version 1; callers
        // cannot set the version directly.
        if (algorithm.isTagged()) {
            this.version = new org.spongycastle.asn1.ASN1Integer(3L);
        } else {
            this.version = new org.spongycastle.asn1.ASN1Integer(1L);
        }

        this.algorithm = algorithm;
        this.issuer = issuer;
        this.serialNumber = serialNumber;
        this.subject = subject;
        this.validity = validity;
        this.extensions = extensions;
    }

    /**
     * Returns the same instance for a CertificateInfo and null for null; anything else is
     * converted to a sequence and parsed by the sequence constructor.
     */
    public static CertificateInfo fromObject(Object obj) throws IllegalArgumentException {
        if (obj instanceof CertificateInfo) {
            return (CertificateInfo) obj;
        } else if (obj != null) {
            return new CertificateInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // This order must match the sequence constructor, which reads elements by position.
        v.add(version);
        v.add(algorithm);
        v.add(issuer);

        if (serialNumber != null) {
            // Implicit tag 0 (false means not explicit) replaces the set's own tag; the parser
            // undoes this with getInstance(tagged, false).
            v.add(new org.spongycastle.asn1.DERTaggedObject(false, 0, serialNumber));
        }
        v.add(subject);
        v.add(validity);
        if (extensions != null) {
            // Tag 1 marks extensions, and as the last element it is found just by checking whether
            // anything follows validity.
            v.add(new org.spongycastle.asn1.DERTaggedObject(false, 1, extensions));
        }

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public org.spongycastle.asn1.ASN1Set getSerialNumber() {
        return serialNumber;
    }

    public AlgorithmIdentifier getIssuer() {
        return issuer;
    }

    public AlgorithmIdentifier getSubject() {
        return subject;
    }

    public org.spongycastle.asn1.ASN1OctetString getValidity() {
        return validity;
    }

    public SignerIdentifier getAlgorithm() {
        return algorithm;
    }

    public org.spongycastle.asn1.ASN1Set getExtensions() {
        return extensions;
    }

    public org.spongycastle.asn1.ASN1Integer getVersion() {
        return version;
    }

    /**
     * Same as the other constructor, after converting both Attributes arguments through ASN1Set.getInstance.
     */
    public CertificateInfo(SignerIdentifier algorithm, AlgorithmIdentifier issuer, Attributes serialNumber, AlgorithmIdentifier subject, org.spongycastle.asn1.ASN1OctetString validity, Attributes extensions) {
        if (algorithm.isTagged()) {
            this.version = new org.spongycastle.asn1.ASN1Integer(3L);
        } else {
            this.version = new org.spongycastle.asn1.ASN1Integer(1L);
        }

        this.algorithm = algorithm;
        this.issuer = issuer;
        this.serialNumber = org.spongycastle.asn1.ASN1Set.getInstance(serialNumber);
        this.subject = subject;
        this.validity = validity;
        this.extensions = org.spongycastle.asn1.ASN1Set.getInstance(extensions);
    }

    public CertificateInfo(org.spongycastle.asn1.ASN1Sequence seq) {
        Enumeration e = seq.getObjects();

        // This is a plain cast, so a first element that is not an ASN1Integer fails with
        // ClassCastException.
        this.version = (org.spongycastle.asn1.ASN1Integer) e.nextElement();
        this.algorithm = SignerIdentifier.getInstance(e.nextElement());
        this.issuer = AlgorithmIdentifier.getInstance(e.nextElement());

        Object o = e.nextElement();
        // A fourth element that is an ASN1TaggedObject is the serial number. Otherwise that element is the subject
        // and serialNumber stays null.
        if (o instanceof org.spongycastle.asn1.ASN1TaggedObject) {
            this.serialNumber = org.spongycastle.asn1.ASN1Set.getInstance((org.spongycastle.asn1.ASN1TaggedObject) o, false);
            // When the serial number is present, the subject is the element after it.
            this.subject = AlgorithmIdentifier.getInstance(e.nextElement());
        } else {
            this.serialNumber = null;
            this.subject = AlgorithmIdentifier.getInstance(o);
        }

        // Validity always follows the subject and is required.
        this.validity = org.spongycastle.asn1.ASN1OctetString.getInstance(e.nextElement());

        // Any element after validity is read as extensions and cast to ASN1TaggedObject. Elements past that one
        // are ignored.
        if (e.hasMoreElements()) {
            // false means the tag is implicit, so the tagged object's content is read as the set
            // itself.
            this.extensions = org.spongycastle.asn1.ASN1Set.getInstance((org.spongycastle.asn1.ASN1TaggedObject)e.nextElement(), false);
        } else {
            this.extensions = null;
        }
    }
}
