package unnamed;

import org.spongycastle.asn1.j;

/**
 * Wraps an algorithm identifier.
 */
public class EcKeyInfo
        extends j {
    private AlgorithmIdentifier core;

    /**
     * Returns the same object when it is already an EcKeyInfo and wraps any other non-null value.
     * null gives null.
     */
    public static EcKeyInfo getInstance(Object obj) {
        if (obj instanceof EcKeyInfo) {
            return (EcKeyInfo) obj;
        }
        if (obj != null) {
            return new EcKeyInfo(org.spongycastle.asn1.o.t(obj));
        }
        return null;
    }

    public EcKeyInfo(org.spongycastle.asn1.k k, ChoiceSequence params) {
        this.core = new AlgorithmIdentifier(k, params);
    }

    private EcKeyInfo(org.spongycastle.asn1.o sequence) {
        this.core = AlgorithmIdentifier.getInstance(sequence);
    }

    @Override
    public org.spongycastle.asn1.n b() {
        return this.core.b();
    }

    /**
     * Returns core's algorithm value.
     */
    public org.spongycastle.asn1.k getPublicKey() {
        return this.core.getAlgorithm();
    }

    public ChoiceSequence getParameters() {
        return this.core.getParameters();
    }

}
