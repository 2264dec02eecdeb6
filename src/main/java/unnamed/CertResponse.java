/*
 * Holds a certificate response made of a request id, a status and two optional parts, a certified
 * key pair and an octet string of response info, and converts it to and from an ASN.1 sequence.
 * fromObject reuses an existing instance or parses a sequence through the private constructor,
 * which reads elements by position. toASN1Primitive writes them back in the same order, leaving
 * out whichever optional part is null. The public constructors reject a null id or status.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.cmp.PKIStatusInfo;
import org.spongycastle.asn1.cmp.CertifiedKeyPair;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

/**
 * Sequence of a request id and a status, optionally followed by a certified key pair
 * and response info.
 */
public class CertResponse
        extends ASN1Object {
    private ASN1Integer certReqId;
    private PKIStatusInfo status;
    private CertifiedKeyPair certifiedKeyPair;
    private ASN1OctetString rspInfo;

    /**
     * Expects at least two elements; element 0 must convert to an integer and element 1 to a
     * status, or the getInstance calls fail.
     */
    private CertResponse(ASN1Sequence seq) {
        certReqId = ASN1Integer.getInstance(seq.getObjectAt(0));
        status = PKIStatusInfo.getInstance(seq.getObjectAt(1));

        if (seq.size() >= 3) {
            // With exactly three elements the third is told apart by type: an octet string becomes
            // rspInfo, anything else is read as the key pair.
            if (seq.size() == 3) {
                ASN1Encodable possible = seq.getObjectAt(2);

                if (possible instanceof ASN1OctetString) {
                    rspInfo = ASN1OctetString.getInstance(possible);
                } else {
                    this.certifiedKeyPair = CertifiedKeyPair.getInstance(possible);
                }
            } else {
                // With four or more elements, index 2 is the key pair and index 3 the response
                // info; elements past index 3 are not read.
                certifiedKeyPair = CertifiedKeyPair.getInstance(seq.getObjectAt(2));
                rspInfo = ASN1OctetString.getInstance(seq.getObjectAt(3));
            }
        }
    }

    /**
     * Returns the same object when it is already a CertResponse and null for null; any other value
     * goes to ASN1Sequence.getInstance, which throws IllegalArgumentException if it cannot be read
     * as a sequence.
     */
    public static CertResponse fromObject(Object obj) {
        if (obj instanceof CertResponse) {
            return (CertResponse) obj;
        } else if (obj != null) {
            return new CertResponse(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(certReqId);
        v.add(status);

        if (certifiedKeyPair != null) {
            v.add(certifiedKeyPair);
        }

        if (rspInfo != null) {
            v.add(rspInfo);
        }

        return new DERSequence(v);
    }

    public ASN1Integer getCertReqId() {
        return certReqId;
    }

    public CertifiedKeyPair getCertifiedKeyPair() {
        return certifiedKeyPair;
    }

    public PKIStatusInfo getStatus() {
        return status;
    }

    public CertResponse(ASN1Integer certReqId, PKIStatusInfo status) {
        this(certReqId, status, null, null);
    }

    /**
     * The key pair and response info may be null, in which case toASN1Primitive omits them.
     */
    public CertResponse(ASN1Integer certReqId, PKIStatusInfo status, CertifiedKeyPair certifiedKeyPair, ASN1OctetString rspInfo) {
        if (certReqId == null) {
            throw new IllegalArgumentException("'certReqId' cannot be null");
        }
        if (status == null) {
            throw new IllegalArgumentException("'status' cannot be null");
        }

        this.certReqId = certReqId;
        this.status = status;
        this.certifiedKeyPair = certifiedKeyPair;
        this.rspInfo = rspInfo;
    }
}
