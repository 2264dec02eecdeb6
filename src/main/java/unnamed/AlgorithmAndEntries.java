/*
 * Converts between an object and an ASN.1 SEQUENCE that holds an optional GeneralName followed by
 * a nested SEQUENCE of entries. getInstance parses a sequence through the private constructor,
 * toASN1Primitive writes the same layout back as DER, and getEntries turns each nested element
 * into an Admissions value when asked.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.isismtt.x509.Admissions;
import org.spongycastle.asn1.x509.GeneralName;

import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Object;

/**
 * Holds an optional GeneralName and a required entries value.
 */
public class AlgorithmAndEntries
    extends ASN1Object
{
    private GeneralName algorithm;
    private org.spongycastle.asn1.ASN1Sequence entries;

    /**
     * Position decides meaning: a one-element sequence is the entries alone, a two-element one
     * starts with the GeneralName; sizes 0 and 3 or more throw.
     */
    private AlgorithmAndEntries(org.spongycastle.asn1.ASN1Sequence seq)
    {
        switch (seq.size())
        {
        case 1:
            entries = org.spongycastle.asn1.ASN1Sequence.getInstance(seq.getObjectAt(0));
            break;
        case 2:
            algorithm = GeneralName.getInstance(seq.getObjectAt(0));
            entries = org.spongycastle.asn1.ASN1Sequence.getInstance(seq.getObjectAt(1));
            break;
        default:
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
    }

    public static AlgorithmAndEntries getInstance(Object obj)
    {
        // null skips this branch and is returned as null, an existing instance is returned
        // unchanged, and of other objects only an ASN1Sequence is parsed.
        if (obj != null && !(obj instanceof AlgorithmAndEntries))
        {
            if (!(obj instanceof org.spongycastle.asn1.ASN1Sequence))
            {
                throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
            }
            return new AlgorithmAndEntries((org.spongycastle.asn1.ASN1Sequence)obj);
        }

        return (AlgorithmAndEntries)obj;
    }

    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // Leaving out a null algorithm keeps the short form, so a parsed one-element sequence
        // re-encodes with one element again.
        if (algorithm != null)
        {
            v.add(algorithm);
        }
        v.add(entries);

        return new org.spongycastle.asn1.DERSequence(v);
    }

    public GeneralName getAlgorithm()
    {
        return algorithm;
    }

    public Admissions[] getEntries()
    {
        // The array is sized from the sequence, then filled in order, e.g. three nested elements
        // give three Admissions; every call builds a new array.
        Admissions[] entrySet = new Admissions[entries.size()];
        Enumeration en = entries.getObjects();
        int i = 0;
        while (en.hasMoreElements())
        {
            entrySet[i++] = Admissions.getInstance(en.nextElement());
        }
        return entrySet;
    }

    /**
     * A null algorithm is accepted and is then left out by toASN1Primitive.
     */
    public AlgorithmAndEntries(GeneralName algorithm, org.spongycastle.asn1.ASN1Sequence entries)
    {
        this.algorithm = algorithm;
        this.entries = entries;
    }
}
