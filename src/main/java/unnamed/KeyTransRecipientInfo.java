/*
 * ASN.1 model of a CMS KeyTransRecipientInfo holding a version, a RecipientIdentifier, a
 * key-encryption AlgorithmIdentifier and the encrypted key as an octet string. Instances come from
 * the field constructor, which derives the version from the form of the recipient identifier, or
 * from getInstance and the sequence constructor, which read the four fields by position.
 * toASN1Primitive writes the same four fields back in the same order as a DER sequence, so
 * encoding and parsing round-trip through one layout.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import org.spongycastle.asn1.ASN1Object;

public class KeyTransRecipientInfo
    extends ASN1Object
{
    private org.spongycastle.asn1.ASN1Integer version;
    private RecipientIdentifier recipient;
    private AlgorithmIdentifier keyEncryptionAlgorithm;
    private org.spongycastle.asn1.ASN1OctetString encryptedKey;

    public KeyTransRecipientInfo(RecipientIdentifier recipient,
                                 AlgorithmIdentifier keyEncryptionAlgorithm, org.spongycastle.asn1.ASN1OctetString encryptedKey)
    {
        // A tagged identifier, which is the [0] subject-key form built by RecipientIdentifier's
        // octet-string constructor, gives version 2. An untagged one, such as an
        // IssuerAndSerialNumber, gives version 0.
        if (recipient.toASN1Primitive() instanceof org.spongycastle.asn1.ASN1TaggedObject)
        {
            this.version = new org.spongycastle.asn1.ASN1Integer(2L);
        }
        else
        {
            this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        }

        this.recipient = recipient;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
        this.encryptedKey = encryptedKey;
    }

    public KeyTransRecipientInfo(org.spongycastle.asn1.ASN1Sequence seq)
    {
        // Reads by fixed position without checking the sequence size. The casts on elements 0 and
        // 3 throw ClassCastException if those elements have other types.
        this.version = (org.spongycastle.asn1.ASN1Integer)seq.getObjectAt(0);
        this.recipient = RecipientIdentifier.getInstance(seq.getObjectAt(1));
        this.keyEncryptionAlgorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
        this.encryptedKey = (org.spongycastle.asn1.ASN1OctetString)seq.getObjectAt(3);
    }

    public static KeyTransRecipientInfo getInstance(Object o)
    {
        // An existing instance is returned as is and null gives null; any other object is parsed
        // through ASN1Sequence.getInstance.
        if (o instanceof KeyTransRecipientInfo)
        {
            return (KeyTransRecipientInfo)o;
        }
        if (o != null)
        {
            return new KeyTransRecipientInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public org.spongycastle.asn1.ASN1Integer getVersion()
    {
        return version;
    }

    public RecipientIdentifier getRecipient()
    {
        return recipient;
    }

    public AlgorithmIdentifier getKeyEncryptionAlgorithm()
    {
        return keyEncryptionAlgorithm;
    }

    public org.spongycastle.asn1.ASN1OctetString getEncryptedKey()
    {
        return encryptedKey;
    }

    /**
     * Produce an object suitable for an DBEROutputStream.
     * <pre>
     * KeyTransRecipientInfo ::= Sequence {
     *     version CMSVersion,  -- always set to 0 or 2
     *     rid RecipientIdentifier,
     *     keyEncryptionAlgorithm AlgorithmIdentifier,
     *     encryptedKey OCTET STRING }
     * </pre>
     */
    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        // The order must match the positional reads in the sequence constructor, so that an
        // encoded object parses back to the same fields.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(recipient);
        v.add(keyEncryptionAlgorithm);
        v.add(encryptedKey);
        return new org.spongycastle.asn1.DERSequence(v);
    }
}
