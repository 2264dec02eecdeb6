/*
 * Represents an ASN.1 CHOICE between an issuer-and-serial-number and a recipient key identifier;
 * each constructor sets one field and nulls the other. getInstance picks the branch from the
 * input's form. A plain sequence becomes the issuer variant, and an implicitly tagged [0] becomes
 * the key-identifier variant. toASN1Primitive reverses this, emitting the issuer sequence untagged
 * or the key identifier under implicit tag 0.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Choice;
import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.RecipientKeyIdentifier;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;

public class KeyAgreeRecipientIdentifier
    extends ASN1Object
    implements ASN1Choice
{
    private IssuerAndSerialNumber originatorKey;
    private RecipientKeyIdentifier recipientKeyId;

    public KeyAgreeRecipientIdentifier(IssuerAndSerialNumber issuerSerial)
    {
        this.originatorKey = issuerSerial;
        this.recipientKeyId = null;
    }

    public static KeyAgreeRecipientIdentifier getInstance(Object o)
    {
        if (o == null || o instanceof KeyAgreeRecipientIdentifier)
        {
            // Returns null for null input and the same object for an existing instance.
            return (KeyAgreeRecipientIdentifier)o;
        }

        if (o instanceof org.spongycastle.asn1.ASN1Sequence)
        {
            return new KeyAgreeRecipientIdentifier(IssuerAndSerialNumber.getInstance(o));
        }
        else if (o instanceof ASN1TaggedObject)
        {
            ASN1TaggedObject o2 = (ASN1TaggedObject)o;

            if (o2.getTagNo() == 0)
            {
                return new KeyAgreeRecipientIdentifier(RecipientKeyIdentifier.getInstance(o2, false));
            }
        }

        // Tagged objects with any tag other than 0, and every other type, end up here.
        throw new IllegalArgumentException("Invalid KeyAgreeRecipientIdentifier: " + o.getClass().getName());
    }

    public static KeyAgreeRecipientIdentifier getInstance(ASN1TaggedObject o, boolean explicit)
    {
        return getInstance(org.spongycastle.asn1.ASN1Sequence.getInstance(o, explicit));
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        if (originatorKey != null)
        {
            return originatorKey.toASN1Primitive();
        }

        // The false marks the tag as implicit, matching the false passed to
        // RecipientKeyIdentifier.getInstance when decoding.
        return new org.spongycastle.asn1.DERTaggedObject(false, 0, recipientKeyId);
    }

    public IssuerAndSerialNumber getOriginatorKey()
    {
        return originatorKey;
    }

    public RecipientKeyIdentifier getRecipientKeyId()
    {
        return recipientKeyId;
    }

    public KeyAgreeRecipientIdentifier(RecipientKeyIdentifier kekIdentifier)
    {
        this.originatorKey = null;
        this.recipientKeyId = kekIdentifier;
    }
}
