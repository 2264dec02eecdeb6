/*
 * Assembles a CMC status structure: a constructor fixes the status and one or more body part IDs,
 * optional setters record an identifier and a single control value, and build encodes them into a
 * DER sequence that CMCStatusInfoV2.getInstance then parses.
 */
package unnamed;

public class CmcRequestBuilder
{
    private org.spongycastle.asn1.DERUTF8String identifier;
    private org.spongycastle.asn1.cmc.OtherStatusInfo control;
    private final org.spongycastle.asn1.cmc.CMCStatus pkiHeader;
    private final org.spongycastle.asn1.ASN1Sequence requestBody;

    public CmcRequestBuilder(org.spongycastle.asn1.cmc.CMCStatus pkiHeader, org.spongycastle.asn1.cmc.BodyPartID message)
    {
        this.pkiHeader = pkiHeader;

        // The single ID is still wrapped in a sequence, so build emits the same structure as for
        // an array of one.
        this.requestBody = new org.spongycastle.asn1.DERSequence(message);
    }

    public CmcRequestBuilder(org.spongycastle.asn1.cmc.CMCStatus pkiHeader, org.spongycastle.asn1.cmc.BodyPartID[] messages)
    {
        this.pkiHeader = pkiHeader;

        this.requestBody = new org.spongycastle.asn1.DERSequence(messages);
    }

    /**
     * Elements go in a fixed order (status, body list, identifier, control), and unset optional
     * ones are skipped, so the output reflects the latest setter calls.
     */
    public org.spongycastle.asn1.cmc.CMCStatusInfoV2 build()
    {
        org.spongycastle.asn1.ASN1EncodableVector v = new org.spongycastle.asn1.ASN1EncodableVector();
        v.add(pkiHeader);
        v.add(requestBody);
        if (identifier != null)
        {
            v.add(identifier);
        }
        if (control != null)
        {
            v.add(control);
        }
        return org.spongycastle.asn1.cmc.CMCStatusInfoV2.getInstance(new org.spongycastle.asn1.DERSequence(v));
    }

    /**
     * The three setControl overloads share one field, so only the last call of any of them is
     * kept.
     */
    public CmcRequestBuilder setControl(org.spongycastle.asn1.cmc.CMCFailInfo control)
    {
        this.control = org.spongycastle.asn1.cmc.OtherStatusInfo.getInstance(control);
        return this;
    }

    public CmcRequestBuilder setControl(org.spongycastle.asn1.cmc.ExtendedFailInfo control)
    {
        this.control = org.spongycastle.asn1.cmc.OtherStatusInfo.getInstance(control);
        return this;
    }

    public CmcRequestBuilder setControl(org.spongycastle.asn1.cmc.PendInfo control)
    {
        this.control = org.spongycastle.asn1.cmc.OtherStatusInfo.getInstance(control);
        return this;
    }

    public CmcRequestBuilder setIdentifier(String identifier)
    {
        this.identifier = new org.spongycastle.asn1.DERUTF8String(identifier);
        return this;
    }
}
