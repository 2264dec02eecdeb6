/*
 * Holds an RSA public key as a modulus and a public exponent, and converts it to and from a
 * two-INTEGER ASN.1 SEQUENCE. The getInstance overloads route sequences and tagged objects to the
 * sequence constructor, and toASN1Primitive writes the same two integers back in the same order,
 * so an encode followed by a parse returns equal values.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;
import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

/**
 * an RSA Public Key.
 * <pre>
 *     RsaPublicKey ::= SEQUENCE {
 *         modulus            INTEGER, -- n
 *         publicExponent     INTEGER, -- e
 *     }
 * </pre>
 */
public class RsaPublicKeyStructure
    extends ASN1Object
{
    private BigInteger      modulus;
    private BigInteger      publicExponent;

    public static RsaPublicKeyStructure getInstance(
        Object  obj)
    {
        // Null and existing instances are returned unchanged. Any other type than a sequence
        // raises IllegalArgumentException.
        if (obj == null || obj instanceof RsaPublicKeyStructure)
        {
            return (RsaPublicKeyStructure)obj;
        }
        else if (obj instanceof ASN1Sequence)
        {
            return new RsaPublicKeyStructure((ASN1Sequence)obj);
        }

        throw new IllegalArgumentException("Invalid RSAPublicKeyStructure: " + obj.getClass().getName());
    }

    public static RsaPublicKeyStructure getInstance(
        ASN1TaggedObject obj,
        boolean          explicit)
    {
        // Unwraps the tagged object into a sequence, explicitly or implicitly tagged as the flag
        // says, and then parses it.
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public RsaPublicKeyStructure(
        ASN1Sequence   seq)
    {
        // Exactly two elements are required, so a sequence with an extra or missing field is
        // rejected before anything is read.
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }

        Enumeration     e = seq.getObjects();

        // The first element is the modulus. getPositiveValue reads the bytes as an unsigned
        // magnitude, so a single content byte 0x80 yields 128, not -128.
        this.modulus = org.spongycastle.asn1.ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
        this.publicExponent = org.spongycastle.asn1.ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
    }

    public RsaPublicKeyStructure(
        BigInteger  modulus,
        BigInteger  publicExponent)
    {
        // Stores the values as given, with no range or null checks.
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    public BigInteger getModulus()
    {
        return modulus;
    }

    public BigInteger getPublicExponent()
    {
        return publicExponent;
    }

    /**
     * This outputs the key in Pkcs1v2 format.
     * <pre>
     *      RsaPublicKey ::= Sequence {
     *                          modulus Integer,
     *                          publicExponent Integer,
     *                       }
     * </pre>
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // The modulus is written first and the exponent second, matching the order the sequence
        // constructor reads.
        v.add(new org.spongycastle.asn1.ASN1Integer(getModulus()));
        v.add(new org.spongycastle.asn1.ASN1Integer(getPublicExponent()));

        return new org.spongycastle.asn1.DERSequence(v);
    }
}
