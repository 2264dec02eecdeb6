/*
 * Converts a key/value pair between Java fields and its DER SEQUENCE form. getInstance returns an
 * existing instance as is, parses any other non-null input as a sequence, and returns null for
 * null.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

/**
 * Two-element ASN.1 SEQUENCE: a key of type org.spongycastle.asn1.ASN1ObjectIdentifier and a value of type
 * org.spongycastle.asn1.ASN1OctetString.
 */
public class KeyValuePair extends ASN1Object {


    private org.spongycastle.asn1.ASN1ObjectIdentifier key;
    private org.spongycastle.asn1.ASN1OctetString value;
    public KeyValuePair(org.spongycastle.asn1.ASN1ObjectIdentifier key, org.spongycastle.asn1.ASN1OctetString value) {
        this.key = key;
        this.value = value;
    }

    public static KeyValuePair getInstance(Object object) {
        if (object instanceof KeyValuePair) {
            return (KeyValuePair) object;
        } else if (object != null) {
            return new KeyValuePair(ASN1Sequence.getInstance(object));
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Key first, then value: the same order the parsing constructor expects.
        v.add(key);
        v.add(value);

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public org.spongycastle.asn1.ASN1ObjectIdentifier getKey() {
        return key;
    }

    public org.spongycastle.asn1.ASN1OctetString getValue() {
        return value;
    }

    private KeyValuePair(ASN1Sequence seq) {
        // Reads the first two elements in order; a sequence with fewer throws
        // NoSuchElementException, elements beyond two are ignored, and wrong element types throw
        // ClassCastException.
        Enumeration en = seq.getObjects();

        key = (org.spongycastle.asn1.ASN1ObjectIdentifier) en.nextElement();
        value = (org.spongycastle.asn1.ASN1OctetString) en.nextElement();
    }
}
