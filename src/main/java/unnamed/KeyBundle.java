/*
 * Models a key record as an ASN.1 object and converts it in both directions. toASN1Primitive
 * writes a sequence of version 0, an inner sequence of the key index and four octet strings, and
 * an explicitly tagged [0] octet string. The private sequence constructor reads that layout back,
 * and getInstance chooses between reusing an object and parsing one. Every byte array is cloned on
 * input and on output, so arrays passed in or returned cannot alter a bundle's contents.
 */
package unnamed;

import org.spongycastle.util.Arrays;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1Object;

public class KeyBundle extends ASN1Object {
    private final int keyIndex;

    private final byte[] keyPart1;
    private final byte[] keyPart2;
    private final byte[] keyPart3;

    private final byte[] keyPart4;

    private final byte[] optionalPart;

    public KeyBundle(int keyIndex, byte[] keyPart1, byte[] keyPart2, byte[] keyPart3,
                     byte[] keyPart4, byte[] optionalParts) {
        this.keyIndex = keyIndex;
        this.keyPart1 = Arrays.clone(keyPart1);
        this.keyPart2 = Arrays.clone(keyPart2);
        this.keyPart3 = Arrays.clone(keyPart3);
        this.keyPart4 = Arrays.clone(keyPart4);
        this.optionalPart =  Arrays.clone(optionalParts);
    }

    /**
     * Returns the argument itself when it is already a KeyBundle, parses any other non-null object
     * as an ASN.1 sequence, and returns null for null.
     */
    public static KeyBundle getInstance(Object la) {
        if (la instanceof KeyBundle) {
            return (KeyBundle) la;
        }

        if (la != null) {
            return new KeyBundle(org.spongycastle.asn1.ASN1Sequence.getInstance(la));
        }

        return null;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new org.spongycastle.asn1.ASN1Integer(0L));

        ASN1EncodableVector newV = new ASN1EncodableVector();

        newV.add(new org.spongycastle.asn1.ASN1Integer(this.keyIndex));
        newV.add(new org.spongycastle.asn1.DEROctetString(this.keyPart1));
        newV.add(new org.spongycastle.asn1.DEROctetString(this.keyPart2));
        newV.add(new org.spongycastle.asn1.DEROctetString(this.keyPart3));
        newV.add(new org.spongycastle.asn1.DEROctetString(this.keyPart4));

        v.add(new org.spongycastle.asn1.DERSequence(newV));

        // The tagged field is written on every encoding, while parsing accepts a two-element
        // sequence without it.
        v.add(new org.spongycastle.asn1.DERTaggedObject(true, 0, new org.spongycastle.asn1.DEROctetString(this.optionalPart)));
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public byte[] getOptionalPart() {
        return Arrays.clone(optionalPart);
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public byte[] getKeyPart3() {
        return Arrays.clone(keyPart3);
    }

    public byte[] getKeyPart4() {
        return Arrays.clone(keyPart4);
    }

    public byte[] getKeyPart2() {
        return Arrays.clone(keyPart2);
    }

    public byte[] getKeyPart1() {
        return Arrays.clone(keyPart1);
    }

    /**
     * Checks the version before the size, then reads the inner sequence by position: the index at
     * 0 and key parts 1 to 4 at positions 1 to 4. Only a three-element outer sequence carries the
     * tagged optional part; with two elements, optionalPart is null.
     */
    private KeyBundle(org.spongycastle.asn1.ASN1Sequence seq) {
        if (!org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().equals(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        if (seq.size() != 2 && seq.size() != 3) {
            throw new IllegalArgumentException("key sequence wrong size");
        }

        org.spongycastle.asn1.ASN1Sequence parameters = org.spongycastle.asn1.ASN1Sequence.getInstance(seq.getObjectAt(1));

        // intValue keeps only the low 32 bits, so an index outside the int range comes back
        // changed.
        this.keyIndex = org.spongycastle.asn1.ASN1Integer.getInstance(parameters.getObjectAt(0)).getValue().intValue();
        this.keyPart1 = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(parameters.getObjectAt(1)).getOctets());
        this.keyPart2 = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(parameters.getObjectAt(2)).getOctets());
        this.keyPart3 = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(parameters.getObjectAt(3)).getOctets());
        this.keyPart4 = Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(parameters.getObjectAt(4)).getOctets());
        if (seq.size() == 3) {
            this.optionalPart = Arrays.clone(
                    org.spongycastle.asn1.ASN1OctetString.getInstance(org.spongycastle.asn1.ASN1TaggedObject.getInstance(seq.getObjectAt(2)), true).getOctets());
        } else {
            this.optionalPart = null;
        }

    }

}
