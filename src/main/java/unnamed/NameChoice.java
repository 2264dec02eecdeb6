package unnamed;

import org.spongycastle.asn1.cms.IssuerAndSerialNumber;
import org.spongycastle.asn1.cms.RecipientKeyIdentifier;

import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;

/**
 * All three choices use the same OID. The implicit tag number 0, 1 or 2 in the set tells which
 * choice it holds.
 */
public class NameChoice
    extends TypedValue
{
	/**
	 * Provides  NameType choice containing an IssuerAndSerialNumber
	 * @param issuerAndSerialNumber IssuerAndSerialNumber object to wrap
	 */
    public NameChoice(IssuerAndSerialNumber issuerAndSerialNumber)
    {
		// false means implicit tagging: tag 0 replaces the inner object's own tag.
		super(OidConstants.algorithmOidAlt, new DERSet(new DERTaggedObject(false, 0, issuerAndSerialNumber)));
    }

	/**
	 * Provides NameType choice containing a RecipientKeyIdentifier
	 * @param recipientKeyId RecipientKeyIdentifier object to wrap
	 */
	public NameChoice(RecipientKeyIdentifier recipientKeyId)
    {
		super(OidConstants.algorithmOidAlt, new DERSet(new DERTaggedObject(false, 1, recipientKeyId)));
    }

	/**
	 * Provides NameType choice containing an Octet String
	 * @param keyIdentifer Octet String of NameType choice
	 */
	public NameChoice(ASN1OctetString keyIdentifer)
	{
		super(OidConstants.algorithmOidAlt, new DERSet(new DERTaggedObject(false, 2, keyIdentifer)));
	}

}
