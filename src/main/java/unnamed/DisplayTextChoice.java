package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Choice;
import org.spongycastle.asn1.ASN1String;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.DERT61String;
import org.spongycastle.asn1.DERUTF8String;
import org.spongycastle.asn1.DERUniversalString;
import org.spongycastle.asn1.DERBMPString;

/**
 * Wraps one of several string types and forwards string access to it.
 */
public class DisplayTextChoice
        extends ASN1Object
        implements ASN1Choice, ASN1String
{
    private ASN1String delegate;

    private DisplayTextChoice(DERBMPString o)
    {
        delegate = o;
    }

    private DisplayTextChoice(DERPrintableString o)
    {
        delegate = o;
    }

    private DisplayTextChoice(DERT61String o)
    {
        delegate = o;
    }

    private DisplayTextChoice(DERUniversalString o)
    {
        delegate = o;
    }

    private DisplayTextChoice(DERUTF8String o)
    {
        delegate = o;
    }

    /**
     * A plain string is always wrapped as k1.
     */
    public DisplayTextChoice(String s)
    {
        delegate = new DERUTF8String(s);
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
        else if (obj instanceof DERT61String)
        {
            return new DisplayTextChoice((DERT61String)obj);
        }
        else if (obj instanceof DERPrintableString)
        {
            return new DisplayTextChoice((DERPrintableString)obj);
        }
        else if (obj instanceof DERUniversalString)
        {
            return new DisplayTextChoice((DERUniversalString)obj);
        }
        else if (obj instanceof DERUTF8String)
        {
            return new DisplayTextChoice((DERUTF8String)obj);
        }
        else if (obj instanceof DERBMPString)
        {
            return new DisplayTextChoice((DERBMPString)obj);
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
        // The encoding comes from the delegate, which must also be a ASN1Encodable.
        return ((ASN1Encodable)delegate).toASN1Primitive();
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
