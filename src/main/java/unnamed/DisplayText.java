/*
 * Holds one ASN.1 text value that may be encoded as IA5String, BMPString, UTF8String or
 * VisibleString, with an int code naming which of the four is used. Public constructors build the
 * string from Java text, cutting it to 200 characters first; getInstance wraps an existing
 * ASN1String or passes a DisplayText through. Encoding returns the stored string itself as the
 * primitive, so no tag or wrapper is added around it.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Choice;
import org.spongycastle.asn1.ASN1String;

import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERBMPString;

public class DisplayText
    extends ASN1Object
    implements ASN1Choice
{
    public final static int CONTENT_TYPE_IA5_STRING = 0;

    public final static int CONTENT_TYPE_BMP_STRING = 1;

    public final static int CONTENT_TYPE_UTF8_STRING = 2;

    public static final int CONTENT_TYPE_VISIBLE_STRING = 3;

    /**
     * Limit counted in Java chars (UTF-16 units): a 250-char text keeps its first 200.
     */
    public static final int MAX_LENGTH = 200;

    public int type;

    public ASN1String string;

    public DisplayText(
        int type,
        String text)
    {
        // A null text throws NullPointerException here.
        int length = text.length();

        if (length > MAX_LENGTH)
        {
            text = text.substring(0, MAX_LENGTH);
        }

        this.type = type;

        // An unrecognised code falls to UTF8String through default, while the type field keeps the
        // code as given; for example type 7 yields a UTF8String with type 7.
        switch (type)
        {
        case CONTENT_TYPE_BMP_STRING:
            string = new DERBMPString(text);
            break;
        case CONTENT_TYPE_VISIBLE_STRING:
            string = new org.spongycastle.asn1.DERVisibleString(text);
            break;
        case CONTENT_TYPE_IA5_STRING:
            string = new org.spongycastle.asn1.DERIA5String(text);
            break;
        case CONTENT_TYPE_UTF8_STRING:
        default:
            string = new org.spongycastle.asn1.DERUTF8String(text);
            break;
        }
    }

    public static DisplayText getInstance(
        Object o)
    {
        // A bare ASN1String is wrapped. The private constructor sets the type and throws for
        // kinds it does not recognise.
        if (o instanceof ASN1String)
        {
            return new DisplayText((ASN1String)o);
        }

        // null comes back as null; anything else that is neither an ASN1String nor a DisplayText
        // is rejected.
        if (o == null || o instanceof DisplayText)
        {
            return (DisplayText)o;
        }

        throw new IllegalArgumentException("illegal object in getInstance: " + o.getClass().getName());
    }

    public static DisplayText getInstance(
        ASN1TaggedObject taggedObject,
        boolean explicit)
    {
        // Unwraps the tagged object and treats its content like any other input to getInstance.
        return getInstance(taggedObject.getObject());
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Each of the four DER string classes stored by the constructors is an ASN1Primitive, so
        // this cast holds for every value they set.
        return (ASN1Primitive)string;
    }

    public String getText()
    {
        return string.getString();
    }

    public DisplayText(String text)
    {
        // by default we try UTF8
        int length = text.length();

        if (length > MAX_LENGTH)
        {
            text = text.substring(0, MAX_LENGTH);
        }

        type = CONTENT_TYPE_UTF8_STRING;
        string = new org.spongycastle.asn1.DERUTF8String(text);
    }

    private DisplayText(ASN1String string)
    {
        this.string = string;

        if (string instanceof org.spongycastle.asn1.DERUTF8String)
        {
            type = CONTENT_TYPE_UTF8_STRING;
        }
        else if (string instanceof DERBMPString)
        {
            type = CONTENT_TYPE_BMP_STRING;
        }
        else if (string instanceof org.spongycastle.asn1.DERIA5String)
        {
            type = CONTENT_TYPE_IA5_STRING;
        }
        else if (string instanceof org.spongycastle.asn1.DERVisibleString)
        {
            type = CONTENT_TYPE_VISIBLE_STRING;
        }
        else
        {
            throw new IllegalArgumentException("unknown STRING type in DisplayText");
        }
    }

}
