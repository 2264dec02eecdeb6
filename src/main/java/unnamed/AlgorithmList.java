/*
 * Wraps an ASN.1 sequence of algorithm identifiers, either adopted from existing ASN.1 data
 * through fromObject or built around one identifier. The stored sequence is what gets encoded, and
 * getAlgorithms converts its items.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Object;

/*
    A sequence whose items are algorithm identifiers.
 */

public class AlgorithmList extends ASN1Object {
    private org.spongycastle.asn1.ASN1Sequence algorithms;

    private AlgorithmList(org.spongycastle.asn1.ASN1Sequence sequence) {
        algorithms = sequence;
    }

    /**
     * Returns the argument itself when it is already an AlgorithmList and null for null; anything
     * else goes through ASN1Sequence.getInstance.
     */
    public static AlgorithmList fromObject(Object obj) {
        if (obj instanceof AlgorithmList) {
            return (AlgorithmList) obj;
        }
        if (obj != null) {
            return new AlgorithmList(org.spongycastle.asn1.ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        return algorithms;
    }

    public org.spongycastle.asn1.x509.AlgorithmIdentifier[] getAlgorithms() {
        // A new array is built on each call, so setting its slots leaves the stored sequence as it
        // was.
        org.spongycastle.asn1.x509.AlgorithmIdentifier[] aArray = new org.spongycastle.asn1.x509.AlgorithmIdentifier[algorithms.size()];
        for (int i = 0; i != aArray.length; i++) {
            aArray[i] = org.spongycastle.asn1.x509.AlgorithmIdentifier.getInstance(algorithms.getObjectAt(i));
        }
        return aArray;
    }

    public AlgorithmList(org.spongycastle.asn1.x509.AlgorithmIdentifier algorithm) {
        algorithms = new org.spongycastle.asn1.DERSequence(algorithm);
    }
}
