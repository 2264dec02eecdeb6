/*
 * Converts a pair of a recipient identifier and an octet string between Java fields and a DER
 * SEQUENCE. getInstance returns an existing instance, parses other non-null input as a sequence
 * and returns null for null. The tagged overload first extracts the sequence with the given
 * explicit flag.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

/**
 * Two-element ASN.1 SEQUENCE: a KeyAgreeRecipientIdentifier followed by an
 * org.spongycastle.asn1.ASN1OctetString.
 */
public class ParameterPair
    extends ASN1Object
{
    private KeyAgreeRecipientIdentifier first;
    private org.spongycastle.asn1.ASN1OctetString second;

    private ParameterPair(ASN1Sequence su)
    {
        // Element 0 goes through KeyAgreeRecipientIdentifier.getInstance; element 1 must already
        // be an octet string or the cast throws. Elements past index 1 are ignored.
        first = KeyAgreeRecipientIdentifier.getInstance(su.getObjectAt(0));
        second = (org.spongycastle.asn1.ASN1OctetString)su.getObjectAt(1);
    }

    public static ParameterPair getInstance(Object obj)
    {
        if (obj instanceof ParameterPair)
        {
            return (ParameterPair)obj;
        }

        if (obj != null)
        {
            return new ParameterPair(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public static ParameterPair getInstance(ASN1TaggedObject taggedObject, boolean explicit)
    {
        return getInstance(ASN1Sequence.getInstance(taggedObject, explicit));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Same order the parsing constructor reads: identifier, then octet string.
        v.add(first);
        v.add(second);

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public org.spongycastle.asn1.ASN1OctetString getSecond()
    {
        return second;
    }

    public KeyAgreeRecipientIdentifier getFirst()
    {
        return first;
    }

    public ParameterPair(KeyAgreeRecipientIdentifier rid, org.spongycastle.asn1.ASN1OctetString parameters)
    {
        this.first = rid;
        this.second = parameters;
    }
}
