package unnamed;

import org.spongycastle.asn1.c1;
import org.spongycastle.asn1.j;
import org.spongycastle.asn1.j1;
import org.spongycastle.asn1.k;
import org.spongycastle.asn1.n;
import org.spongycastle.asn1.o;
import org.spongycastle.asn1.t;

/**
 * Sequence of an algorithm identifier followed by its parameters tagged [0].
 */
public class KeyAlgorithmInfo extends j {
    private k algorithmOid;
    private ChoiceSequence parameters;


    /**
     * Expects the identifier at index 0 and a tagged element at index 1. The casts throw
     * ClassCastException on any other shape, and elements after index 1 are ignored.
     */
    private KeyAlgorithmInfo(o seq) {
        algorithmOid = (k) seq.w(0);
        parameters = ((t) seq.w(1)).v();
    }

    /**
     * Returns an existing instance unchanged, null for null, and otherwise parses obj as a
     * sequence.
     */
    public static KeyAlgorithmInfo fromObject(Object obj) {
        if (obj instanceof KeyAlgorithmInfo) {
            return (KeyAlgorithmInfo) obj;
        } else if (obj != null) {
            return new KeyAlgorithmInfo(o.t(obj));
        }
        return null;
    }

    @Override
    public n b() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(algorithmOid);
        // Parameters go under tag 0, matching the tagged element the parsing constructor reads at
        // index 1.
        vector.add(new j1(0, parameters));
        return new c1(vector);
    }

    public k getAlgorithmOid() {
        return algorithmOid;
    }

    public ChoiceSequence getParameters() {
        return parameters;
    }

    public KeyAlgorithmInfo(k algorithmOid, ChoiceSequence parameters) {
        this.algorithmOid = algorithmOid;
        this.parameters = parameters;
    }
}
