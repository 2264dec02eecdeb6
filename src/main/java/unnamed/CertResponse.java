package unnamed;

import org.spongycastle.asn1.c1;
import org.spongycastle.asn1.h;
import org.spongycastle.asn1.j;
import org.spongycastle.asn1.l;
import org.spongycastle.asn1.n;
import org.spongycastle.asn1.o;

/**
 * Sequence of a request id and a status, optionally followed by a certified key pair
 * and response info.
 */
public class CertResponse
        extends j {
    private h certReqId;
    private StatusInfo status;
    private CertifiedKeyPair certifiedKeyPair;
    private l rspInfo;

    /**
     * Layout is certReqId, status, then optional certifiedKeyPair and rspInfo. With exactly three
     * elements, the third is told apart by type: an l becomes rspInfo, anything else
     * certifiedKeyPair.
     */
    private CertResponse(o seq) {
        certReqId = h.t(seq.w(0));
        status = StatusInfo.fromObject(seq.w(1));

        if (seq.size() >= 3) {
            if (seq.size() == 3) {
                ChoiceSequence possible = seq.w(2);

                if (possible instanceof l) {
                    rspInfo = l.t(possible);
                } else {
                    this.certifiedKeyPair = CertifiedKeyPair.fromObject(possible);
                }
            } else {
                // With four or more elements, index 2 is the key pair and index 3 the response
                // info. Further elements are ignored.
                certifiedKeyPair = CertifiedKeyPair.fromObject(seq.w(2));
                rspInfo = l.t(seq.w(3));
            }
        }
    }

    /**
     * null gives null, and existing instances are returned unchanged.
     */
    public static CertResponse fromObject(Object obj) {
        if (obj instanceof CertResponse) {
            return (CertResponse) obj;
        } else if (obj != null) {
            return new CertResponse(o.t(obj));
        }
        return null;
    }

    @Override
    public n b() {
        // Optional fields are written only when present, in the same order the parsing constructor
        // reads them.
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(certReqId);
        v.add(status);

        if (certifiedKeyPair != null) {
            v.add(certifiedKeyPair);
        }

        if (rspInfo != null) {
            v.add(rspInfo);
        }

        return new c1(v);
    }

    public h getCertReqId() {
        return certReqId;
    }

    public CertifiedKeyPair getCertifiedKeyPair() {
        return certifiedKeyPair;
    }

    public StatusInfo getStatus() {
        return status;
    }

    public CertResponse(h certReqId, StatusInfo status) {
        this(certReqId, status, null, null);
    }

    /**
     * certReqId and status are required. certifiedKeyPair and rspInfo may be null and are then
     * left out of the encoding.
     */
    public CertResponse(h certReqId, StatusInfo status, CertifiedKeyPair certifiedKeyPair, l rspInfo) {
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
