/*
 * ASN.1 value holding two byte strings, r and s, encoded as a DER SEQUENCE of INTEGER version 0
 * followed by two OCTET STRINGs. getInstance parses such a sequence and rejects any other version,
 * while toASN1Primitive writes the same layout back. Every constructor and getter clones the
 * arrays, so no instance shares storage with its callers or its parsed input.
 */
package unnamed;

import org.spongycastle.util.Arrays;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1Object;

public class SignatureSequence
    extends ASN1Object {
    private final byte[] rValue;
    private final byte[] sValue;

    public SignatureSequence(byte[] r, byte[] s) {
        this.rValue = Arrays.clone(r);
        this.sValue = Arrays.clone(s);
    }

    public static SignatureSequence getInstance(Object value) {
        if (value instanceof SignatureSequence) {
            return (SignatureSequence) value;
        } else if (value != null) {
            // Any other non-null value goes through ASN1Sequence.getInstance, which throws if the
            // value cannot be read as a sequence.
            return new SignatureSequence(org.spongycastle.asn1.ASN1Sequence.getInstance(value));
        }

        return null;
    }

    private SignatureSequence(org.spongycastle.asn1.ASN1Sequence seq) {
        // Element 0 must be INTEGER 0. Elements 1 and 2 are read as octet strings, and anything
        // after them is ignored.
        if (!org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().equals(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        this.rValue = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
        this.sValue = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new org.spongycastle.asn1.ASN1Integer(0L));      // version
        v.add(new org.spongycastle.asn1.DEROctetString(rValue));
        v.add(new org.spongycastle.asn1.DEROctetString(sValue));
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public byte[] getRValue() {
        return Arrays.clone(rValue);
    }

    public byte[] getSValue() {
        return Arrays.clone(sValue);
    }
}
