package unnamed;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.b1;
import org.spongycastle.asn1.h1;
import org.spongycastle.asn1.k1;
import org.spongycastle.asn1.l1;
import org.spongycastle.asn1.n0;

/**
 * Wraps one of several string types and forwards string access to it.
 */
public class DisplayTextChoice
        extends ASN1Object
        implements ChoiceValue, StringValue
{
    private StringValue delegate;

    private DisplayTextChoice(n0 o)
    {
        delegate = o;
    }

    private DisplayTextChoice(b1 o)
    {
        delegate = o;
    }

    private DisplayTextChoice(h1 o)
    {
        delegate = o;
    }

    private DisplayTextChoice(l1 o)
    {
        delegate = o;
    }

    private DisplayTextChoice(k1 o)
    {
        delegate = o;
    }

    /**
     * A plain string is always wrapped as k1.
     */
    public DisplayTextChoice(String s)
    {
        delegate = new k1(s);
    }

    /**
     * Return the DisplayTextChoice represented by obj.
     *
     * @param obj the object of interest.
     * @return a DisplayTextChoice instance.
     */
    public static DisplayTextChoice getInstance(Object obj)
    {
        // Null yields null and an existing instance is returned as is; anything but the five
        // listed types throws.
        if (obj == null || obj instanceof DisplayTextChoice)
        {
            return (DisplayTextChoice)obj;
        }
        else if (obj instanceof h1)
        {
            return new DisplayTextChoice((h1)obj);
        }
        else if (obj instanceof b1)
        {
            return new DisplayTextChoice((b1)obj);
        }
        else if (obj instanceof l1)
        {
            return new DisplayTextChoice((l1)obj);
        }
        else if (obj instanceof k1)
        {
            return new DisplayTextChoice((k1)obj);
        }
        else if (obj instanceof n0)
        {
            return new DisplayTextChoice((n0)obj);
        }

        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * Return the DisplayTextChoice represented by an explicitly tagged object.
     *
     * @param tagObj the tagged object.
     * @param isExplicit true if the explicit tagging is explicit, false otherwise.
     * @return a DisplayTextChoice instance.
     */
    public static DisplayTextChoice getInstance(ASN1TaggedObject tagObj, boolean isExplicit)
    {
        // Only explicit tagging is accepted; false throws instead of trying to read the inner
        // type.
        if (!isExplicit)
        {
            throw new IllegalArgumentException("choice item must be explicitly tagged");
        }

        return getInstance(tagObj.getObject());      // must be explictly tagged!
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // The encoding comes from the delegate, which must also be a ChoiceSequence.
        return ((ChoiceSequence)delegate).toASN1Primitive();
    }

    @Override
    public String getString()
    {
        return delegate.getString();
    }

    /**
     * return the human readable form.
     *
     * @return the human readable one.
     */
    @Override
    public String toString()
    {
        // Same text as getString, so printing shows the wrapped string rather than its encoding.
        return delegate.getString();
    }
}
