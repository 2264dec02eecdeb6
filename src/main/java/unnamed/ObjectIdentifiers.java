/*
 * Holds five ASN.1 object identifiers as interface constants, each built once when the interface
 * initializes and shared by every class that reads it.
 */
package unnamed;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers
{


    //1.2.410.200004.1
    ASN1ObjectIdentifier oid0 = new ASN1ObjectIdentifier("1.2.410.200004.1.4");

    ASN1ObjectIdentifier oid1 = new ASN1ObjectIdentifier("1.2.410.200004.1.7");

    ASN1ObjectIdentifier oid2 = new ASN1ObjectIdentifier("1.2.410.200004.1.15");

    ASN1ObjectIdentifier oid3 = new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");

    ASN1ObjectIdentifier oid4 = new ASN1ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
}
