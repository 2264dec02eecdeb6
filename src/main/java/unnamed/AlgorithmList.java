package unnamed;

import org.spongycastle.asn1.j;

/*
    A sequence whose items are algorithm identifiers.
 */

public class AlgorithmList extends j {
    private org.spongycastle.asn1.o algorithms;

    private AlgorithmList(org.spongycastle.asn1.o sequence) {
        algorithms = sequence;
    }

    /**
     * Returns the same instance when given an AlgorithmList and null for null. Anything else goes
     * through o.t.
     */
    public static AlgorithmList fromObject(Object obj) {
        if (obj instanceof AlgorithmList) {
            return (AlgorithmList) obj;
        }
        if (obj != null) {
            return new AlgorithmList(org.spongycastle.asn1.o.t(obj));
        }
        return null;
    }

    @Override
    public org.spongycastle.asn1.n b() {
        return algorithms;
    }

    /**
     * Builds a new array on each call, in sequence order, with each element passed through a.l.
     */
    public org.spongycastle.asn1.x509.a[] getAlgorithms() {
        org.spongycastle.asn1.x509.a[] aArray = new org.spongycastle.asn1.x509.a[algorithms.size()];
        for (int i = 0; i != aArray.length; i++) {
            aArray[i] = org.spongycastle.asn1.x509.a.l(algorithms.w(i));
        }
        return aArray;
    }

    public AlgorithmList(org.spongycastle.asn1.x509.a algorithm) {
        algorithms = new org.spongycastle.asn1.c1(algorithm);
    }
}
