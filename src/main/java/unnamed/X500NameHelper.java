/*
 * Declares operations on X.500 names: attribute name and identifier lookup, parsing names and
 * relative distinguished names, encoding values, comparison, hashing and string forms.
 */
package unnamed;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;

public interface X500NameHelper {

    String[] getAttributeNames(org.spongycastle.asn1.ASN1ObjectIdentifier x500Name);

    RDN[] parseRdns(String dn);

    org.spongycastle.asn1.ASN1ObjectIdentifier parseName(String dn);

    ASN1Encodable encodeValue(org.spongycastle.asn1.ASN1ObjectIdentifier x500Name, String value);

    boolean areEqual(X500Name x1, X500Name x2);

    int computeHash(X500Name name);

    String toDisplayString(X500Name name);

    String toCanonicalString(org.spongycastle.asn1.ASN1ObjectIdentifier name);

}
