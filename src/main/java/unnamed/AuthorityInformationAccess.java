/*
 * Holds a nonempty list of X.509 AccessDescription entries as an ASN.1 object. It can be built
 * from an encoded SEQUENCE, from the authority information access entry of an Extensions set, or
 * directly from descriptions. toASN1Primitive writes the entries back as a DER SEQUENCE in their
 * stored order.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AccessDescription;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.Extensions;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.x509.Extension;

public class AuthorityInformationAccess
    extends ASN1Object
{
    private AccessDescription[] accessDescriptions;

    private AuthorityInformationAccess(
        ASN1Sequence  seq)
    {
        // An empty sequence is rejected; toString reads entry 0.
        if (seq.size() < 1)
        {
            throw new IllegalArgumentException("sequence may not be empty");
        }

        this.accessDescriptions = new AccessDescription[seq.size()];

        for (int i = 0; i != seq.size(); i++)
        {
            accessDescriptions[i] = AccessDescription.getInstance(seq.getObjectAt(i));
        }
    }

    public static AuthorityInformationAccess fromExtension(Extensions extensions)
    {
        // The parsed value of the authority info access extension goes through getInstance, which
        // returns null for a null input.
        return AuthorityInformationAccess.getInstance(extensions.getExtensionParsedValue(Extension.authorityInfoAccess));
    }

    public static AuthorityInformationAccess getInstance(
        Object  obj)
    {
        // An existing instance is returned as is, any other non-null input is read as an
        // ASN1Sequence, and null gives null.
        if (obj instanceof AuthorityInformationAccess)
        {
            return (AuthorityInformationAccess)obj;
        }

        if (obj != null)
        {
            return new AuthorityInformationAccess(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector vec = new ASN1EncodableVector();
        for (int i = 0; i != accessDescriptions.length; i++)
        {
            vec.add(accessDescriptions[i]);
        }
        return new org.spongycastle.asn1.DERSequence(vec);
    }

    public AccessDescription[] getAccessDescriptions() {
        // Returns the internal array itself, so changes the caller makes to it change this object.
        return accessDescriptions;
    }

    @Override
    public String toString()
    {
        // Only the access method OID of the first description is shown.
        return "AuthorityInformationAccess: Oid(" + this.accessDescriptions[0].
                getAccessMethod().getId() + ")";
    }

    /**
     * create an AuthorityInformationAccess with the oid and the location provided.
     */
    public AuthorityInformationAccess(
        ASN1ObjectIdentifier  oid,
        GeneralName location)
    {
        this(new AccessDescription(oid, location));
    }

    public AuthorityInformationAccess(
                AccessDescription description)
    {
        // A single description becomes a one-element array.
        this(new AccessDescription[] { description });
    }

    public AuthorityInformationAccess(
                AccessDescription[] descriptions)
    {
        // The caller's array is copied, so later changes to it do not affect this object; the
        // AccessDescription elements themselves are shared.
        this.accessDescriptions = new AccessDescription[descriptions.length];

        System.arraycopy(descriptions, 0, this.accessDescriptions, 0, descriptions.length);
    }
}
