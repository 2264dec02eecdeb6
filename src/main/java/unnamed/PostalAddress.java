/*
 * Models an address as an ASN.1 sequence of up to three context-tagged parts: tag 0 a primary
 * name, tag 1 a secondary name and tag 2 a sequence of at most six address lines. The parsing
 * constructor accepts the tags in any order and rejects any other tag; toASN1Primitive writes the
 * non-null parts in tag order with explicit tagging. Both public constructors pass through the
 * private one, which enforces the six-line limit, and the getters return the stored values or
 * build fresh wrappers from them.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.util.Enumeration;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DERUTF8String;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;

public class PostalAddress
        extends ASN1Object {
    private DisplayTextChoice primaryName;
    private DisplayTextChoice secondaryName;
    private ASN1Sequence addressLines;

    /**
     * Each element must be a tagged object; the enumeration's elements are used as
     * ASN1TaggedObject, so an untagged element ends in ClassCastException.
     */
    private PostalAddress(ASN1Sequence seq) {
        @SuppressWarnings("unchecked")
        Enumeration<ASN1TaggedObject> e = seq.getObjects();

        while (e.hasMoreElements()) {
            ASN1TaggedObject tagged = e.nextElement();
            int tagNo = tagged.getTagNo();
            // A repeated tag overwrites the value read for the earlier one; a missing tag leaves
            // its field null.
            switch (tagNo) {
                case 0:
                    primaryName = DisplayTextChoice.getInstance(tagged, true);
                    break;
                case 1:
                    secondaryName = DisplayTextChoice.getInstance(tagged, true);
                    break;
                case 2:
                    // Reads the line sequence with the tagging the element actually uses, so both
                    // explicit and implicit encodings are accepted.
                    if (tagged.isExplicit()) {
                        addressLines = ASN1Sequence.getInstance(tagged, true); // explicit
                    } else {
                        addressLines = ASN1Sequence.getInstance(tagged, false); // implicit
                    }

                    // Six lines pass, seven or more throw.
                    if (addressLines != null && addressLines.size() > 6) {
                        throw new IllegalArgumentException("postal address must contain less than 6 strings");
                    }

                    break;
                default:
                    throw new IllegalArgumentException("illegal tag");
            }

        }
    }

    /**
     * Null maps to null and an existing instance is returned as is.
     */
    public static PostalAddress fromObject(Object obj) {
        if (obj == null || obj instanceof PostalAddress) {
            return (PostalAddress) obj;
        }

        return new PostalAddress(ASN1Sequence.getInstance(obj));
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        if (primaryName != null) {
            // With explicit tagging here, a re-parsed result takes the explicit branch for tag 2.
            v.add(new DERTaggedObject(true, 0, primaryName));
        }

        if (secondaryName != null) {
            v.add(new DERTaggedObject(true, 1, secondaryName));
        }

        if (addressLines != null) {
            v.add(new DERTaggedObject(true, 2, addressLines));
        }

        return new DERSequence(v);
    }

    public DisplayTextChoice getPrimaryName() {
        return primaryName;
    }

    /**
     * Returns null when absent. Otherwise a new DERUTF8String is built on every call.
     */
    public DERUTF8String getPrimaryNameString() {
        if (primaryName == null) {
            return null;
        }
        return new DERUTF8String(getPrimaryName().getString());
    }

    public DisplayTextChoice getSecondaryName() {
        return secondaryName;
    }

    public DERUTF8String getSecondaryNameString() {
        if (secondaryName == null) {
            return null;
        }
        return new DERUTF8String(getSecondaryName().getString());
    }

    /**
     * @return an array of DisplayText
     */
    public DisplayTextChoice[] getAddressLineArray() {
        if (addressLines == null) {
            return null;
        }
        // Builds a new array on each call, wrapping every element of the stored sequence by
        // position.
        DisplayTextChoice[] array = new DisplayTextChoice[addressLines.size()];
        for (int ii = 0; ii != array.length; ii++) {
            array[ii] = DisplayTextChoice.getInstance(addressLines.getObjectAt(ii));
        }
        return array;
    }

    public ASN1Sequence getAddressLines() {
        return addressLines;
    }

    /**
     * Shared by both public constructors, so the six-line limit holds however the object is built;
     * null parts are stored and later left out of the encoding.
     */
    private PostalAddress(DisplayTextChoice primaryName, DisplayTextChoice secondaryName, ASN1Sequence addressLines) {
        if (addressLines != null && addressLines.size() > 6) {
            throw new IllegalArgumentException("postal address must contain less than 6 strings");
        }
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.addressLines = addressLines;
    }

    /**
     * @param primaryName      top level text
     * @param secondaryName    second level text
     * @param addressLineArray further address lines, at most 6
     */
    public PostalAddress(DisplayTextChoice primaryName, DisplayTextChoice secondaryName, DisplayTextChoice[] addressLineArray) {
        // Wrapping the array always gives a non-null sequence, so an instance built here always
        // encodes tag 2, even from an empty array.
        this(primaryName, secondaryName, new DERSequence(addressLineArray));
    }

    /**
     * @param primaryName   top level text
     * @param secondaryName second level text
     * @param addressLines  further address lines, at most 6
     */
    public PostalAddress(DERUTF8String primaryName, DERUTF8String secondaryName, ASN1Sequence addressLines) {
        this(DisplayTextChoice.getInstance(primaryName), DisplayTextChoice.getInstance(secondaryName), addressLines);
    }
}
