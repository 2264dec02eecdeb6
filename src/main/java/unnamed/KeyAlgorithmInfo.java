/*
 * Pairs an algorithm identifier with its parameters and converts them to and from a two-element
 * ASN.1 sequence whose second element wraps the parameters in tag [0]. fromObject returns an
 * existing instance, null for null, or parses a sequence; toASN1Primitive rebuilds the same
 * layout.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encodable;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

/**
 * Sequence of an algorithm identifier followed by its parameters tagged [0].
 */
public class KeyAlgorithmInfo extends ASN1Object {
    private ASN1ObjectIdentifier algorithmOid;
    private ASN1Encodable parameters;


    /**
     * Element 0 must already be an ASN1ObjectIdentifier and element 1 a tagged object, or the
     * casts throw ClassCastException; the tag number is not checked, and getObject unwraps the
     * tagged content.
     */
    private KeyAlgorithmInfo(ASN1Sequence seq) {
        algorithmOid = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        parameters = ((ASN1TaggedObject) seq.getObjectAt(1)).getObject();
    }

    public static KeyAlgorithmInfo fromObject(Object obj) {
        if (obj instanceof KeyAlgorithmInfo) {
            return (KeyAlgorithmInfo) obj;
        } else if (obj != null) {
            return new KeyAlgorithmInfo(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(algorithmOid);
        // This DERTaggedObject constructor tags explicitly, so getObject in the parsing
        // constructor yields the parameters again when the encoding is read back.
        vector.add(new DERTaggedObject(0, parameters));
        return new DERSequence(vector);
    }

    public ASN1ObjectIdentifier getAlgorithmOid() {
        return algorithmOid;
    }

    public ASN1Encodable getParameters() {
        return parameters;
    }

    public KeyAlgorithmInfo(ASN1ObjectIdentifier algorithmOid, ASN1Encodable parameters) {
        this.algorithmOid = algorithmOid;
        this.parameters = parameters;
    }
}
