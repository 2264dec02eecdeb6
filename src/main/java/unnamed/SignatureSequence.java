package unnamed;

import java.math.BigInteger;

import org.spongycastle.asn1.j;

public class SignatureSequence
    extends j {
    private final byte[] rValue;
    private final byte[] sValue;

    public SignatureSequence(byte[] r, byte[] s) {
        // Arrays are copied in and out, so later changes by a caller never reach the stored r and
        // s.
        this.rValue = ByteArrayUtil.copy(r);
        this.sValue = ByteArrayUtil.copy(s);
    }

    public static SignatureSequence getInstance(Object value) {
        if (value instanceof SignatureSequence) {
            return (SignatureSequence) value;
        } else if (value != null) {
            return new SignatureSequence(org.spongycastle.asn1.o.t(value));
        }

        // Null input gives null.
        return null;
    }

    private SignatureSequence(org.spongycastle.asn1.o seq) {
        // Element 0 must equal 0 or parsing fails; elements 1 and 2 then give r and s.
        if (!org.spongycastle.asn1.h.t(seq.w(0)).w().equals(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        this.rValue = ByteArrayUtil.copy(org.spongycastle.asn1.l.t(seq.w(1)).v());
        this.sValue = ByteArrayUtil.copy(org.spongycastle.asn1.l.t(seq.w(2)).v());
    }

    /**
     * Writes version 0, r, s in the order the private constructor reads them back.
     */
    @Override
    public org.spongycastle.asn1.n b() {
        EncodableVector v = new EncodableVector();
        v.add(new org.spongycastle.asn1.h(0L));      // version
        v.add(new org.spongycastle.asn1.y0(rValue));
        v.add(new org.spongycastle.asn1.y0(sValue));
        return new org.spongycastle.asn1.c1(v);
    }

    public byte[] getRValue() {
        return ByteArrayUtil.copy(rValue);
    }

    public byte[] getSValue() {
        return ByteArrayUtil.copy(sValue);
    }
}
