package unnamed;

import org.spongycastle.asn1.c1;
import org.spongycastle.asn1.j;
import org.spongycastle.asn1.k;
import org.spongycastle.asn1.n;
import org.spongycastle.asn1.o;
import org.spongycastle.asn1.t;

public class TripleSequence
    extends j
{
    private k first, second, third;

    public static TripleSequence fromTagged(t taggedObject, boolean explicit)
    {
        return fromObject(o.u(taggedObject, explicit));
    }

    public static TripleSequence fromObject(Object obj)
    {
        // Returns null for null input and the same instance for a TripleSequence. Anything else
        // goes through o.t.
        if ((obj == null) || (obj instanceof TripleSequence))
        {
            return (TripleSequence) obj;
        }
        else
        {
            return new TripleSequence(o.t(obj));
        }
    }

    /**
     * The sequence needs at least two elements. The third is optional and stays null when absent.
     */
    public TripleSequence(o seq)
    {
        this.first = (k) seq.w(0);
        this.second = (k) seq.w(1);
        if(seq.size()>2){
            this.third = (k)seq.w(2);
        }
    }

    public TripleSequence(k first, k second)
    {
        this.first = first;
        this.second = second;
        this.third = null;
    }


    public TripleSequence(k first, k second, k third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public n b()
    {
        EncodableVector v = new EncodableVector();
        v.add(first);
        v.add(second);
        // A null third is left out, so a two-element input encodes back to two elements.
        if(this.third!=null) {
            v.add(third);
        }
        return new c1(v);
    }

    public k getSecond()
    {
        return second;
    }

    public k getThird()
    {
        return third;
    }

    public k getFirst() {
        return first;
    }
}
