/*
 * ASN.1 object holding a SEQUENCE of two or three object identifiers, built either from parsed
 * ASN.1 or directly from identifiers. fromTagged and fromObject turn their input into an
 * ASN1Sequence and pass it to the sequence constructor, which reads the first two elements and an
 * optional third. toASN1Primitive writes the identifiers back as a DER SEQUENCE, leaving out the
 * third when it is null, so a two-element input encodes back to two elements.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

public class TripleSequence
    extends ASN1Object
{
    private ASN1ObjectIdentifier first, second, third;

    public static TripleSequence fromTagged(ASN1TaggedObject taggedObject, boolean explicit)
    {
        // explicit is passed to ASN1Sequence.getInstance to say how the tag wraps the sequence.
        return fromObject(ASN1Sequence.getInstance(taggedObject, explicit));
    }

    public static TripleSequence fromObject(Object obj)
    {
        // A null input returns null, and an existing TripleSequence is returned as the same
        // instance.
        if ((obj == null) || (obj instanceof TripleSequence))
        {
            return (TripleSequence) obj;
        }
        else
        {
            return new TripleSequence(ASN1Sequence.getInstance(obj));
        }
    }

    /**
     * An element that is not an object identifier fails its cast with ClassCastException. Elements
     * after the third are ignored.
     */
    public TripleSequence(ASN1Sequence seq)
    {
        this.first = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        this.second = (ASN1ObjectIdentifier) seq.getObjectAt(1);
        if(seq.size()>2){
            this.third = (ASN1ObjectIdentifier)seq.getObjectAt(2);
        }
    }

    public TripleSequence(ASN1ObjectIdentifier first, ASN1ObjectIdentifier second)
    {
        this.first = first;
        this.second = second;
        // With third left null, toASN1Primitive writes a two-element sequence.
        this.third = null;
    }


    public TripleSequence(ASN1ObjectIdentifier first, ASN1ObjectIdentifier second, ASN1ObjectIdentifier third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(first);
        v.add(second);
        if(this.third!=null) {
            v.add(third);
        }
        return new DERSequence(v);
    }

    public ASN1ObjectIdentifier getSecond()
    {
        return second;
    }

    public ASN1ObjectIdentifier getThird()
    {
        return third;
    }

    public ASN1ObjectIdentifier getFirst() {
        return first;
    }
}
