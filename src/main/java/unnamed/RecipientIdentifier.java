/*
 * ASN.1 CHOICE between an IssuerAndSerialNumber and a [0] implicitly tagged subject key
 * identifier, stored as a single ASN1Encodable. Constructors and getInstance decide which form is
 * stored. isTagged and getIdentifier tell the two forms apart by whether the stored value is a
 * tagged object, and toASN1Primitive encodes the stored value directly.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Choice;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;

import org.spongycastle.asn1.ASN1Object;

public class RecipientIdentifier
    extends ASN1Object
    implements ASN1Choice
{
    private ASN1Encodable identifier;

    public static RecipientIdentifier getInstance(Object o)
    {
        // A null input reaches the cast and returns null.
        if (o == null || o instanceof RecipientIdentifier)
        {
            return (RecipientIdentifier)o;
        }

        if (o instanceof IssuerAndSerialNumber)
        {
            return new RecipientIdentifier((IssuerAndSerialNumber)o);
        }

        // This check must come before the ASN1Primitive branch, because an octet string is also a
        // primitive and would otherwise be stored untagged.
        if (o instanceof org.spongycastle.asn1.ASN1OctetString)
        {
            return new RecipientIdentifier((org.spongycastle.asn1.ASN1OctetString)o);
        }
        else if (o instanceof org.spongycastle.asn1.ASN1Primitive)
        {
            // Any other primitive, such as an already tagged object or a raw sequence, is stored
            // as given and classified later by isTagged.
            return new RecipientIdentifier((org.spongycastle.asn1.ASN1Primitive)o);
        }

        throw new IllegalArgumentException("Illegal object in RecipientIdentifier: " + o.getClass().getName());
    }

    public RecipientIdentifier(IssuerAndSerialNumber id)
    {
        this.identifier = id;
    }

    public RecipientIdentifier(org.spongycastle.asn1.ASN1OctetString id)
    {
        // false selects implicit tagging, so the [0] tag replaces the OCTET STRING tag in the
        // encoding.
        this.identifier = new org.spongycastle.asn1.DERTaggedObject(false, 0, id);
    }

    public RecipientIdentifier(org.spongycastle.asn1.ASN1Primitive id)
    {
        this.identifier = id;
    }

    public boolean isTagged()
    {
        return (identifier instanceof org.spongycastle.asn1.ASN1TaggedObject);
    }

    public ASN1Encodable getIdentifier()
    {
        if (identifier instanceof org.spongycastle.asn1.ASN1TaggedObject)
        {
            // Reverses the implicit tag by reading the tagged contents back as an octet string.
            return org.spongycastle.asn1.ASN1OctetString.getInstance((org.spongycastle.asn1.ASN1TaggedObject)identifier, false);
        }

        // Every untagged value is read as an IssuerAndSerialNumber, which also parses a raw
        // sequence stored by the primitive constructor.
        return IssuerAndSerialNumber.getInstance(identifier);
    }

    /**
     * Produce an object suitable for an DBEROutputStream.
     * <pre>
     * RecipientIdentifier ::= CHOICE {
     *     issuerAndSerialNumber IssuerAndSerialNumber,
     *     subjectKeyIdentifier [0] SubjectKeyIdentifier }
     * </pre>
     */
    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        return identifier.toASN1Primitive();
    }
}
