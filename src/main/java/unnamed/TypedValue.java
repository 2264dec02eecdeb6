/*
 * An ASN.1 pair of an OBJECT IDENTIFIER and a SET of values. It is parsed from an encoded sequence
 * or built directly, as NameChoice does with a fixed OID and a DERSet. toASN1Primitive writes it
 * as a DER SEQUENCE of type then value.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Encodable;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;

public class TypedValue
    extends ASN1Object
{
    private ASN1ObjectIdentifier type;
    private ASN1Set       value;

    private TypedValue(
        ASN1Sequence seq)
    {
        // Elements are cast directly: the first must be an ASN1ObjectIdentifier and the second an
        // ASN1Set, or a ClassCastException follows. The size is not checked, and elements after
        // the second are ignored.
        this.type = (ASN1ObjectIdentifier)seq.getObjectAt(0);
        this.value = (ASN1Set)seq.getObjectAt(1);
    }

    public static TypedValue getInstance(Object o)
    {
        if (o instanceof TypedValue)
        {
            return (TypedValue)o;
        }
        else if (o != null)
        {
            // An existing instance is returned as is, other non-null input is read as a sequence,
            // and null gives null.
            return new TypedValue(ASN1Sequence.getInstance(o));
        }
        return null;
    }

    /**
     * Produce an object suitable for an ASN1OutputStream.
     * <pre>
     * TypedValue ::=  SEQUENCE
     * {
     *     type         OBJECT IDENTIFIER,
     *     value        ANY DEFINED BY type
     * }
     * </pre>
     * @return an ASN1Primitive
     */
    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(type);
        v.add(value);
        return new org.spongycastle.asn1.DERSequence(v);
    }

    public ASN1ObjectIdentifier getType()
    {
        return type;
    }

    public ASN1Set getValue()
    {
        return value;
    }

	public ASN1Encodable[] getElements()
	{
		// Returns the members of the value set as an array.
		return value.toArray();
	}

	public TypedValue(
        ASN1ObjectIdentifier type,
        ASN1Set value)
    {
        this.type = type;
        this.value = value;
    }

}
