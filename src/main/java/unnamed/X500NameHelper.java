package unnamed;

/**
 * Converts between string distinguished names and parsed name objects, and compares, hashes and
 * renders them.
 */
public interface X500NameHelper {

    String[] getAttributeNames(org.spongycastle.asn1.ASN1ObjectIdentifier x500Name);

    NameComponent[] parseRdns(String dn);

    org.spongycastle.asn1.ASN1ObjectIdentifier parseName(String dn);

    EncodableValue encodeValue(org.spongycastle.asn1.ASN1ObjectIdentifier x500Name, String value);

    boolean areEqual(DistinguishedName x1, DistinguishedName x2);

    int computeHash(DistinguishedName name);

    String toDisplayString(DistinguishedName name);

    String toCanonicalString(org.spongycastle.asn1.ASN1ObjectIdentifier name);

}
