/*
 * Assembles a PKIHeader from three mandatory values given to the constructor and nine optional
 * ones set through chained setters. build puts version, signer and verifier first, then each
 * optional value that is not null inside an explicit tag numbered 0 to 8 in a fixed order, and
 * hands the sequence to PKIHeader.getInstance. It then clears the optional values, so a later
 * build on the same builder carries only the mandatory three unless setters are called again.
 * Byte-array setters wrap their input in a DEROctetString, and passing null clears that value.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.cmp.InfoTypeAndValue;
import org.spongycastle.asn1.cmp.PKIFreeText;
import org.spongycastle.asn1.cmp.PKIHeader;
import org.spongycastle.asn1.x509.GeneralName;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

public class TbsCertificateBuilder
{
    private org.spongycastle.asn1.ASN1Integer version;
    private GeneralName signer;
    private org.spongycastle.asn1.ASN1Integer serialNumber;
    private GeneralName verifier;
    private AlgorithmIdentifier issuer;
    private org.spongycastle.asn1.ASN1OctetString validity;
    private org.spongycastle.asn1.ASN1OctetString subject;
    private org.spongycastle.asn1.ASN1OctetString subjectKey;
    private org.spongycastle.asn1.ASN1OctetString issuerUniqueId;
    private org.spongycastle.asn1.ASN1OctetString subjectUniqueId;
    private PKIFreeText algorithm;
    private org.spongycastle.asn1.ASN1Sequence extensions;
    
    public TbsCertificateBuilder(int version, GeneralName signer, GeneralName verifier)
    {
        // Converts the int version to an ASN1Integer before delegating to the private constructor.
        this(new org.spongycastle.asn1.ASN1Integer(version), signer, verifier);
    }
    
    /**
     * Uses explicit tagging, so the value keeps its own tag inside the context tag; a null value
     * adds nothing and leaves a gap in the tag numbers.
     */
    private void addOptional(ASN1EncodableVector v, int baseTag, ASN1Encodable obj)
    {
        if (obj != null)
        {
            v.add(new org.spongycastle.asn1.DERTaggedObject(true, baseTag, obj));
        }
    }
    
    private static org.spongycastle.asn1.ASN1Sequence encodeSingle(InfoTypeAndValue extension)
    {
        return new org.spongycastle.asn1.DERSequence(extension);
    }
    
    private static org.spongycastle.asn1.ASN1Sequence encodeArray(InfoTypeAndValue[] extensions)
    {
        // A null array yields null, which clears the extensions when passed on to setExtensions;
        // an empty array yields an empty sequence, which is still encoded under tag 8.
        org.spongycastle.asn1.DERSequence ext = null;
        if (extensions != null)
        {
            ASN1EncodableVector extV = new ASN1EncodableVector();
            for (int i = 0; i < extensions.length; i++)
            {
                extV.add(extensions[i]);
            }
            ext = new org.spongycastle.asn1.DERSequence(extV);
        }

        return ext;
    }
    
    private TbsCertificateBuilder(org.spongycastle.asn1.ASN1Integer version, GeneralName signer, GeneralName verifier)
    {
        this.version = version;
        this.signer = signer;
        this.verifier = verifier;
    }
    
    public PKIHeader build()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        
        // Positions and tags follow PKIHeader's layout: the three untagged values first, then tags
        // in rising order.
        v.add(version);
        v.add(signer);
        v.add(verifier);
        
        // With only serialNumber and validity set, the sequence is version, signer, verifier, [0]
        // serialNumber, [2] validity.
        addOptional(v, 0, serialNumber);
        addOptional(v, 1, issuer);
        addOptional(v, 2, validity);
        addOptional(v, 3, subject);
        addOptional(v, 4, subjectKey);
        addOptional(v, 5, issuerUniqueId);
        addOptional(v, 6, subjectUniqueId);
        addOptional(v, 7, algorithm);
        addOptional(v, 8, extensions);
        
        // clear the optional fields once they are encoded
        serialNumber = null;
        issuer = null;
        validity = null;
        subject = null;
        subjectKey = null;
        issuerUniqueId = null;
        subjectUniqueId = null;
        algorithm = null;
        extensions = null;
        
        return PKIHeader.getInstance(new org.spongycastle.asn1.DERSequence(v));
    }
    
    public TbsCertificateBuilder setAlgorithm(PKIFreeText algorithm)
    {
        this.algorithm = algorithm;
        
        return this;
    }
    
    public TbsCertificateBuilder setSingleExtension(InfoTypeAndValue extension)
    {
        // Wraps the one entry in a sequence of length one, replacing any extensions set before.
        return setExtensions(encodeSingle(extension));
    }
    
    public TbsCertificateBuilder setExtensionArray(InfoTypeAndValue[] extensions)
    {
        return setExtensions(encodeArray(extensions));
    }
    
    /**
     * Whichever of the three extension setters runs last wins, since all store into this same
     * field.
     */
    public TbsCertificateBuilder setExtensions(org.spongycastle.asn1.ASN1Sequence extensions)
    {
        this.extensions = extensions;
        
        return this;
    }

    public TbsCertificateBuilder setSerialNumber(org.spongycastle.asn1.ASN1Integer serialNumber)
    {
        this.serialNumber = serialNumber;
        
        return this;
    }

    public TbsCertificateBuilder setIssuer(AlgorithmIdentifier issuer)
    {
        this.issuer = issuer;
        
        return this;
    }

    public TbsCertificateBuilder setSubject(org.spongycastle.asn1.DEROctetString subject)
    {
        this.subject = subject;
        
        return this;
    }
    
    public TbsCertificateBuilder setSubject(byte[] subject)
    {
        // The byte-array overloads all follow this pattern: null clears the value, anything else
        // is wrapped as an octet string, even an empty array.
        return setSubject(subject == null ? null : new org.spongycastle.asn1.DEROctetString(subject));
    }
    
    public TbsCertificateBuilder setSubjectUniqueId(org.spongycastle.asn1.ASN1OctetString subjectUniqueId)
    {
        this.subjectUniqueId = subjectUniqueId;
        
        return this;
    }
    
    public TbsCertificateBuilder setSubjectUniqueId(byte[] subjectUniqueId)
    {
        return setSubjectUniqueId(subjectUniqueId == null ? null : new org.spongycastle.asn1.DEROctetString(subjectUniqueId));
    }

    public TbsCertificateBuilder setValidity(org.spongycastle.asn1.ASN1OctetString validity)
    {
        this.validity = validity;
        
        return this;
    }
    
    public TbsCertificateBuilder setValidity(byte[] validity)
    {
        return setValidity(validity == null ? null : new org.spongycastle.asn1.DEROctetString(validity));
    }

    public TbsCertificateBuilder setIssuerUniqueId(org.spongycastle.asn1.ASN1OctetString issuerUniqueId)
    {
        this.issuerUniqueId = issuerUniqueId;
        
        return this;
    }
    
    public TbsCertificateBuilder setIssuerUniqueId(byte[] issuerUniqueId)
    {
        return setIssuerUniqueId(issuerUniqueId == null ? null : new org.spongycastle.asn1.DEROctetString(issuerUniqueId));
    }

    public TbsCertificateBuilder setSubjectKey(org.spongycastle.asn1.ASN1OctetString subjectKey)
    {
        this.subjectKey = subjectKey;
        
        return this;
    }
    
    public TbsCertificateBuilder setSubjectKey(byte[] subjectKey)
    {
        return setSubjectKey(subjectKey == null ? null : new org.spongycastle.asn1.DEROctetString(subjectKey));
    }
}
