/*
 * An ASN.1 SEQUENCE of an OCTET STRING, optionally followed by an AlgorithmIdentifier. getInstance
 * parses it from an encoded sequence of one or two elements, and the public constructors build it
 * from raw bytes. toASN1Primitive adds parameters only when present, so a decoded one-element
 * sequence re-encodes as one element.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

public class OctetStringAndParams
    extends ASN1Object
{
    private ASN1OctetString value;
    private AlgorithmIdentifier   parameters;

    private OctetStringAndParams(
        ASN1Sequence seq)
    {
        // Sizes outside 1..2 are rejected; for example, a three-element sequence throws "Bad
        // sequence size: 3".
        if (seq.size() < 1 || seq.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: "
                    + seq.size());
        }
        this.value = ASN1OctetString.getInstance(seq.getObjectAt(0));
        // The second element is optional, and parameters stays null when it is absent.
        if (seq.size() > 1)
        {
            this.parameters = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
        }
    }

    public static OctetStringAndParams getInstance(Object o)
    {
        // An existing instance is returned as is, other non-null input is parsed as a sequence,
        // and null gives null.
        if (o instanceof OctetStringAndParams)
        {
            return (OctetStringAndParams)o;
        }
        else if (o != null)
        {
            return new OctetStringAndParams(ASN1Sequence.getInstance(o));
        }
        return null;
    }

    /**
     * Produce an object suitable for an ASN1OutputStream.
     * <pre>
     *   OctetStringAndParams ::= SEQUENCE {
     *          octetStringValue OCTET STRING,
     *          parameters       AlgorithmIdentifier OPTIONAL
     *       }
     * </pre>
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(value);
        if (this.parameters != null)
        {
            v.add(this.parameters);
        }
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public byte[] getValueBytes()
    {
        return this.value.getOctets();

    }

    public AlgorithmIdentifier getParameters()
    {
        return this.parameters;
    }

    public OctetStringAndParams(byte[] value)
    {
        // The bytes are wrapped in a DEROctetString; parameters stays null, so the encoding has
        // one element.
        this.value =  new org.spongycastle.asn1.DEROctetString(value);
    }

    public OctetStringAndParams(byte[] value, AlgorithmIdentifier parameters)
    {
        this.value =  new org.spongycastle.asn1.DEROctetString(value);
        this.parameters = parameters;
    }
}
