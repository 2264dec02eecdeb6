package unnamed;

/**
 * Identifier and control are optional. Each stays null unless its setter is called, and build
 * passes it through as is.
 */
public class CmcRequestBuilder
{
    private org.spongycastle.asn1.DERUTF8String identifier;
    private CmcControl control;
    private final PkiHeader pkiHeader;
    private final org.spongycastle.asn1.ASN1Sequence requestBody;

    public CmcRequestBuilder(PkiHeader pkiHeader, CmcMessage message)
    {
        this.pkiHeader = pkiHeader;

        this.requestBody = new org.spongycastle.asn1.DERSequence(message);
    }

    public CmcRequestBuilder(PkiHeader pkiHeader, CmcMessage[] messages)
    {
        this.pkiHeader = pkiHeader;

        this.requestBody = new org.spongycastle.asn1.DERSequence(messages);
    }

    public org.spongycastle.asn1.cmc.CMCStatusInfoV2 build()
    {
        return new org.spongycastle.asn1.cmc.CMCStatusInfoV2(pkiHeader, requestBody, identifier, control);
    }

    /**
     * Each setControl overload replaces any earlier control, so only the last one set reaches
     * build. Setters return this for chaining.
     */
    public CmcRequestBuilder setControl(BasicControl control)
    {
        this.control = new CmcControl(control);
        return this;
    }

    public CmcRequestBuilder setControl(ExtendedControl control)
    {
        this.control = new CmcControl(control);
        return this;
    }

    public CmcRequestBuilder setControl(AlternateControl control)
    {
        this.control = new CmcControl(control);
        return this;
    }

    public CmcRequestBuilder setIdentifier(String identifier)
    {
        this.identifier = new org.spongycastle.asn1.DERUTF8String(identifier);
        return this;
    }
}
