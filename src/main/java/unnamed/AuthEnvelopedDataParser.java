/*
 * Reads a CMS AuthEnvelopedData SEQUENCE field by field from a forward-only ASN1SequenceParser.
 * The constructor consumes the version, and each getter then takes the next element. At most one
 * read-ahead element is kept in content, so an optional field found absent is left for the next
 * getter. Getters must run in sequence order, and getAuthAttributes reads state set by
 * getEncryptedContentInfo.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.cms.CMSObjectIdentifiers;
import org.spongycastle.asn1.cms.EncryptedContentInfoParser;
import org.spongycastle.asn1.cms.OriginatorInfo;

import java.io.IOException;

import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ParsingException;
import org.spongycastle.asn1.ASN1SequenceParser;
import org.spongycastle.asn1.ASN1SetParser;
import org.spongycastle.asn1.ASN1TaggedObjectParser;

public class AuthEnvelopedDataParser
{
    private ASN1SequenceParser parser;
    private ASN1Integer version;
    /**
     * Element read from the parser but not yet claimed by a getter; null means the next getter
     * reads a fresh one.
     */
    private ASN1Encodable content;
    /**
     * Set once the optional [0] field has been checked, so getMac knows whether it must run that
     * check first.
     */
    private boolean contentRead;
    private EncryptedContentInfoParser contentInfo;

    public AuthEnvelopedDataParser(ASN1SequenceParser parser) throws IOException
    {
        this.parser = parser;

        this.version = ASN1Integer.getInstance(parser.readObject());

        // A version other than 0 rejects the structure before any other field is read.
        if (this.version.getValue().intValue() != 0)
        {
           throw new ASN1ParsingException("AuthEnvelopedData version number must be 0");
        }
    }

    public ASN1Integer getVersion()
    {
        return version;
    }

    public OriginatorInfo getRecipientInfos()
        throws IOException
    {
        contentRead = true;

        if (content == null)
        {
            content = parser.readObject();
        }

        // Only a [0]-tagged element is taken, read as an implicitly tagged SEQUENCE (tag 16); any
        // other element stays buffered and null is returned.
        if (content instanceof ASN1TaggedObjectParser && ((ASN1TaggedObjectParser)content).getTagNo() == 0)
        {
            ASN1Encodable o = (ASN1SequenceParser)((ASN1TaggedObjectParser)content).getObjectParser(16, false);

            this.content = null;

            return OriginatorInfo.getInstance(o.toASN1Primitive());
        }

        return null;
    }

    public EncryptedContentInfoParser getEncryptedContentInfo()
        throws IOException
    {
        if (this.content == null)
        {
            this.content = parser.readObject();
        }

        // A null read means the outer sequence has ended; otherwise the element is cast to a
        // SEQUENCE parser.
        if (this.content != null)
        {
            ASN1SequenceParser o = (ASN1SequenceParser)this.content;

            this.content = null;

            contentInfo = new EncryptedContentInfoParser(o);
            return contentInfo;
        }

        return null;
    }

    public ASN1SetParser getAuthAttributes()
        throws IOException
    {
        if (this.content == null)
        {
            this.content = parser.readObject();
        }

        // Any tagged element is taken as the implicitly tagged SET (tag 17); its tag number is not
        // checked.
        if (this.content instanceof ASN1TaggedObjectParser)
        {
            ASN1TaggedObjectParser o = (ASN1TaggedObjectParser)this.content;

            this.content = null;

            return (ASN1SetParser)o.getObjectParser(17, false);
        }

        // Without that element, authAttrs may be absent only for id-data content; contentInfo here
        // comes from getEncryptedContentInfo.
        if (!contentInfo.getContentType().equals(CMSObjectIdentifiers.data))
        {
            throw new ASN1ParsingException("authAttrs must be present with non-data content");
        }

        return null;
    }

    public org.spongycastle.asn1.ASN1OctetString getDigestAlgorithm()
        throws IOException
    {
        if (this.content == null)
        {
            this.content = parser.readObject();
        }

        ASN1Encodable o = this.content;

        this.content = null;

        return org.spongycastle.asn1.ASN1OctetString.getInstance(o.toASN1Primitive());
    }

    public ASN1SetParser getMac()
        throws IOException
    {
        if (!contentRead)
        {
            getRecipientInfos();
        }

        if (this.content == null)
        {
            this.content = parser.readObject();
        }

        ASN1SetParser mac  = (ASN1SetParser)this.content;

        this.content = null;

        return mac;
    }

    public ASN1SetParser getUnauthAttributes()
        throws IOException
    {
        if (this.content == null)
        {
            this.content = parser.readObject();
        }

        ASN1Encodable o = this.content;
        // Null means the sequence ended, so the optional trailing attributes are absent.
        if (o != null)
        {
            this.content = null;

            return (ASN1SetParser)((ASN1TaggedObjectParser)o).getObjectParser(17, false);
        }

        return null;
    }
}
