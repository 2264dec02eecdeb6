package unnamed;

import org.spongycastle.asn1.j;

public abstract class CertificateObject
        extends j {
    /**
     * Returns an existing instance unchanged and null for null. Otherwise obj is read as a
     * sequence and a subclass is picked.
     */
    public static CertificateObject getInstance(Object obj) {
        if (obj instanceof CertificateObject) {
            return (CertificateObject) obj;
        }
        if (obj != null) {
            org.spongycastle.asn1.o seq = org.spongycastle.asn1.o.t(obj);
            // the identifier in the first element selects the certificate kind
            if (org.spongycastle.asn1.k.y(seq.w(0)).E(EacObjectIds.ID_EAC)) {
                return new org.spongycastle.asn1.eac.e(seq);
            } else {
                // Every identifier other than ID_EAC lands here.
                return new OtherCertificate(seq);
            }
        }
        return null;
    }

    public abstract org.spongycastle.asn1.k getPayload();
}
