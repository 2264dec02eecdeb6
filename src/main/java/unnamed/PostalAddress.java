package unnamed;

import java.util.Enumeration;

import org.spongycastle.asn1.c1;
import org.spongycastle.asn1.j;
import org.spongycastle.asn1.j1;
import org.spongycastle.asn1.k1;
import org.spongycastle.asn1.n;
import org.spongycastle.asn1.o;
import org.spongycastle.asn1.t;

public class PostalAddress
        extends j {
    private DisplayTextChoice primaryName;
    private DisplayTextChoice secondaryName;
    private o addressLines;

    /**
     * Each element must carry tag 0, 1 or 2, and any other tag throws IllegalArgumentException. A
     * repeated tag overwrites the earlier value.
     */
    private PostalAddress(o seq) {
        @SuppressWarnings("unchecked")
        Enumeration<t> e = seq.x();

        while (e.hasMoreElements()) {
            t tagged = e.nextElement();
            int tagNo = tagged.g();
            switch (tagNo) {
                case 0:
                    primaryName = DisplayTextChoice.getInstance(tagged, true);
                    break;
                case 1:
                    secondaryName = DisplayTextChoice.getInstance(tagged, true);
                    break;
                case 2:
                    // The second argument to o.u follows tagged.w(), so tag 2 is accepted in
                    // either form marked below.
                    if (tagged.w()) {
                        addressLines = o.u(tagged, true); // explicit
                    } else {
                        addressLines = o.u(tagged, false); // implicit
                    }

                    // Exactly 6 lines pass. 7 or more throw.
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
     * null returns null, and an existing instance is returned as is.
     */
    public static PostalAddress fromObject(Object obj) {
        if (obj == null || obj instanceof PostalAddress) {
            return (PostalAddress) obj;
        }

        return new PostalAddress(o.t(obj));
    }

    @Override
    public n b() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        if (primaryName != null) {
            v.add(new j1(true, 0, primaryName));
        }

        if (secondaryName != null) {
            v.add(new j1(true, 1, secondaryName));
        }

        if (addressLines != null) {
            v.add(new j1(true, 2, addressLines));
        }

        return new c1(v);
    }

    public DisplayTextChoice getPrimaryName() {
        return primaryName;
    }

    /**
     * Returns null when absent. Otherwise a new k1 is built on every call.
     */
    public k1 getPrimaryNameString() {
        if (primaryName == null) {
            return null;
        }
        return new k1(getPrimaryName().getString());
    }

    public DisplayTextChoice getSecondaryName() {
        return secondaryName;
    }

    public k1 getSecondaryNameString() {
        if (secondaryName == null) {
            return null;
        }
        return new k1(getSecondaryName().getString());
    }

    /**
     * @return an array of DisplayText
     */
    public DisplayTextChoice[] getAddressLineArray() {
        // Builds a new array on each call, so replacing its entries leaves addressLines as it was.
        if (addressLines == null) {
            return null;
        }
        DisplayTextChoice[] array = new DisplayTextChoice[addressLines.size()];
        for (int ii = 0; ii != array.length; ii++) {
            array[ii] = DisplayTextChoice.getInstance(addressLines.w(ii));
        }
        return array;
    }

    public o getAddressLines() {
        return addressLines;
    }

    /**
     * Both public constructors end here, so the 6-line limit always applies to them.
     */
    private PostalAddress(DisplayTextChoice primaryName, DisplayTextChoice secondaryName, o addressLines) {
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
        // Always passes a non-null sequence, so tag 2 is encoded even for an empty array.
        this(primaryName, secondaryName, new c1(addressLineArray));
    }

    /**
     * @param primaryName   top level text
     * @param secondaryName second level text
     * @param addressLines  further address lines, at most 6
     */
    public PostalAddress(k1 primaryName, k1 secondaryName, o addressLines) {
        this(DisplayTextChoice.getInstance(primaryName), DisplayTextChoice.getInstance(secondaryName), addressLines);
    }
}
