/*
 * Base for ASN.1 objects built from a sequence, with a factory that picks the concrete subclass.
 */
package unnamed;

import org.spongycastle.asn1.eac.EACObjectIdentifiers;

import org.spongycastle.asn1.ASN1Object;

public abstract class CertificateObject
        extends ASN1Object {
    /**
     * Returns an existing instance unchanged and null for null. Otherwise the first sequence
     * element must be an object identifier: when E with ID_EAC is true the result is an
     * RSAPublicKey, and any other identifier gives an OtherCertificate.
     */
    public static CertificateObject getInstance(Object obj) {
        if (obj instanceof CertificateObject) {
            return (CertificateObject) obj;
        }
        if (obj != null) {
            org.spongycastle.asn1.ASN1Sequence seq = org.spongycastle.asn1.ASN1Sequence.getInstance(obj);
            // the identifier in the first element selects the certificate kind
            if (org.spongycastle.asn1.ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0)).E(EACObjectIdentifiers.ID_EAC)) {
                return new org.spongycastle.asn1.eac.RSAPublicKey(seq);
            } else {
                return new OtherCertificate(seq);
            }
        }
        return null;
    }

    public abstract org.spongycastle.asn1.ASN1ObjectIdentifier getPayload();
}
