/*
 * An ASN.1 object whose encoding is exactly that of the AlgorithmIdentifier it wraps: an object
 * identifier plus optional parameters. getInstance returns an existing instance unchanged, parses
 * any other non-null input as an ASN.1 sequence, and maps null to null. toASN1Primitive and both
 * getters delegate to the wrapped identifier.
 */
package unnamed;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.ASN1Encodable;

import org.spongycastle.asn1.ASN1Object;

/**
 * Wraps an algorithm identifier.
 */
public class EcKeyInfo
        extends ASN1Object {
    private AlgorithmIdentifier core;

    public static EcKeyInfo getInstance(Object obj) {
        if (obj instanceof EcKeyInfo) {
            return (EcKeyInfo) obj;
        }
        if (obj != null) {
            // Input that ASN1Sequence.getInstance cannot read as a sequence fails at this call.
            return new EcKeyInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public EcKeyInfo(org.spongycastle.asn1.ASN1ObjectIdentifier k, ASN1Encodable params) {
        this.core = new AlgorithmIdentifier(k, params);
    }

    private EcKeyInfo(org.spongycastle.asn1.ASN1Sequence sequence) {
        this.core = AlgorithmIdentifier.getInstance(sequence);
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        return this.core.toASN1Primitive();
    }

    /**
     * Returns the algorithm object identifier held in the wrapped AlgorithmIdentifier.
     */
    public org.spongycastle.asn1.ASN1ObjectIdentifier getPublicKey() {
        return this.core.getAlgorithm();
    }

    public ASN1Encodable getParameters() {
        return this.core.getParameters();
    }

}
