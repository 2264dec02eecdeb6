/*
 * Represents one ASN.1 PolicyInformation value: an object identifier plus an optional sequence of
 * qualifiers. getInstance parses any input that ASN1Sequence.getInstance accepts through the
 * private constructor, which checks the element count, while the public constructors build a value
 * directly. toASN1Primitive writes the fields back as a DER sequence, leaving the qualifiers out
 * when absent, and toString renders the identifier and each qualifier for reading.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.PolicyQualifierInfo;


import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERSequence;

/**
 * PolicyInformation ::= SEQUENCE {
 *   policyIdentifier     OBJECT IDENTIFIER,
 *   policyQualifiers     SEQUENCE SIZE (1..MAX) OF
 *                            PolicyQualifierInfo OPTIONAL }
 *
 */
public class PolicyInformation

    extends ASN1Object

{
    private ASN1ObjectIdentifier              policyIdentifier;
    private ASN1Sequence  policyQualifiers;

    /**
     * Accepts one or two elements only: a three-element sequence throws with the message "Bad
     * sequence size: 3".
     */
    private PolicyInformation(
        ASN1Sequence seq)
    {
        if (seq.size() < 1 || seq.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.size());
        }

        this.policyIdentifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(0));
        if (seq.size() > 1) {
            // Qualifiers are held as a raw sequence; elements become PolicyQualifierInfo only
            // inside toString.
            this.policyQualifiers = ASN1Sequence.getInstance(seq.getObjectAt(1));
        }
    }

    public static PolicyInformation getInstance(
        Object  obj)
    {
        // null comes back as null and an existing instance as the same object, so repeated calls
        // do not parse again.
        if (obj instanceof PolicyInformation || obj == null)
        {
            return (PolicyInformation)obj;
        }
        return new PolicyInformation(ASN1Sequence.getInstance(obj));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {

        ASN1EncodableVector  v = new ASN1EncodableVector();

        v.add(policyIdentifier);
        // Leaving out a null qualifier sequence keeps the encoding at one element, so a
        // one-element input encodes back to one element.
        if (policyQualifiers != null)
        {
            v.add(policyQualifiers);
        }

        return new DERSequence(v);
    }

    public ASN1ObjectIdentifier getPolicyIdentifier()
    {
        return policyIdentifier;
    }

    public ASN1Sequence getPolicyQualifiers()
    {
        return policyQualifiers;
    }

    @Override
    public String toString()
    {
        StringBuffer p = new StringBuffer();
        p.append("Policy information: ");
        p.append(this.policyIdentifier);
        if (this.policyQualifiers != null) {
            StringBuffer pq = new StringBuffer();
            // A separator goes before every entry but the first: two qualifiers A and B give "[A,
            // B]" after the identifier.
            for (int i = 0; i < policyQualifiers.size(); i++) {
                if (pq.length() != 0) {
                    pq.append(", ");
                }
                pq.append(PolicyQualifierInfo.getInstance(policyQualifiers.getObjectAt(i)));
            }
            p.append("[");
            p.append(pq);
            p.append("]");
        }
        return p.toString();
    }

    /**
     * Leaves qualifiers null, so the encoding holds only the identifier and toString prints no
     * brackets.
     */
    public PolicyInformation(
        ASN1ObjectIdentifier policyIdentifier)
    {
        this.policyIdentifier = policyIdentifier;
    }

    public PolicyInformation(
        ASN1ObjectIdentifier         policyIdentifier,
        ASN1Sequence policyQualifiers)
    {
        this.policyIdentifier = policyIdentifier;
        this.policyQualifiers = policyQualifiers;
    }
}
