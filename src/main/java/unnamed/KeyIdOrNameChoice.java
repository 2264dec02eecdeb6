/*
 * Models an ASN.1 CHOICE whose value is either an octet-string key identifier or a GeneralNames
 * list. getInstance turns existing instances, octet strings, tagged objects or other encodable
 * forms into one of these two alternatives. toASN1Primitive writes the value back out under an
 * explicit tag, and each getter returns its alternative or null. Because getInstance treats tag 1
 * as names and any other tag number as an octet string, the tag-2 output reads back as a key
 * identifier.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Choice;
import org.spongycastle.asn1.x509.GeneralNames;

import org.spongycastle.asn1.ASN1Object;

public class KeyIdOrNameChoice extends ASN1Object implements ASN1Choice {
    private ASN1Encodable choice;

    public KeyIdOrNameChoice(org.spongycastle.asn1.ASN1OctetString keyIdentifier) {
        this.choice = keyIdentifier;
    }

    public KeyIdOrNameChoice(GeneralNames generalNames) {
        this.choice = generalNames;
    }

    public static KeyIdOrNameChoice getInstance(Object obj) {
        if (obj instanceof KeyIdOrNameChoice) {
            return (KeyIdOrNameChoice) obj;
        }
        if (obj instanceof org.spongycastle.asn1.DEROctetString) {
            return new KeyIdOrNameChoice((org.spongycastle.asn1.DEROctetString) obj);
        }
        // Example: an explicit tag 2 wrapping an octet string fails the tag-1 test and becomes a
        // key identifier.
        if (obj instanceof org.spongycastle.asn1.ASN1TaggedObject) {
            org.spongycastle.asn1.ASN1TaggedObject tagged = (org.spongycastle.asn1.ASN1TaggedObject) obj;
            if (tagged.getTagNo() == 1) {
                return new KeyIdOrNameChoice(GeneralNames.getInstance(tagged, true));
            }
            return new KeyIdOrNameChoice(org.spongycastle.asn1.ASN1OctetString.getInstance(tagged, true));
        }
        // Anything else, such as a bare sequence, is parsed as GeneralNames.
        return new KeyIdOrNameChoice(GeneralNames.getInstance(obj));
    }

    public static KeyIdOrNameChoice getInstance(org.spongycastle.asn1.ASN1TaggedObject tagged, boolean explicit) {
        // The tag and the explicit flag are ignored and only the inner object is converted, so an
        // inner tagged object still goes through the tag-number branch.
        return getInstance(tagged.getObject());
    }

    // Key identifiers are encoded under tag 2, names under tag 1
    @Override
    public org.spongycastle.asn1.ASN1Primitive toASN1Primitive() {
        if (this.choice instanceof org.spongycastle.asn1.ASN1OctetString) {
            return new org.spongycastle.asn1.DERTaggedObject(true, 2, this.choice);
        }
        return new org.spongycastle.asn1.DERTaggedObject(true, 1, this.choice);
    }

    public byte[] getKeyIdentifier() {
        ASN1Encodable choiceSequence = this.choice;
        if (choiceSequence instanceof org.spongycastle.asn1.ASN1OctetString) {
            return ((org.spongycastle.asn1.ASN1OctetString) choiceSequence).getOctets();
        }
        return null;
    }

    public GeneralNames getNames() {
        ASN1Encodable choiceSequence = this.choice;
        // The constructors only accept an octet string or GeneralNames, so any choice that is not
        // an octet string is the names alternative.
        if (choiceSequence instanceof org.spongycastle.asn1.ASN1OctetString) {
            return null;
        }
        return GeneralNames.getInstance(choiceSequence);
    }
}
