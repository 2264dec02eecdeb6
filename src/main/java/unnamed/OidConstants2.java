/*
 * Tree of ASN.1 object identifiers built by appending arcs, where each constant is its parent plus
 * one number.
 */
package unnamed;

public interface OidConstants2 {
    org.spongycastle.asn1.ASN1ObjectIdentifier baseOid = new org.spongycastle.asn1.ASN1ObjectIdentifier("2.23.136");

    org.spongycastle.asn1.ASN1ObjectIdentifier level1Oid = baseOid.branch("1");
    org.spongycastle.asn1.ASN1ObjectIdentifier level2Oid = level1Oid.branch("1");
    /**
     * level3Oid1 to level3Oid6 are 2.23.136.1.1.1 to 2.23.136.1.1.6.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid1 = level2Oid.branch("1");
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid2 = level2Oid.branch("2");
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid3 = level2Oid.branch("3");
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid4 = level2Oid.branch("4");
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid5 = level2Oid.branch("5");
    org.spongycastle.asn1.ASN1ObjectIdentifier level3Oid6 = level2Oid.branch("6");
    /**
     * Interface fields initialize in order, so each parent exists first; this one is
     * 2.23.136.1.1.6.1.
     */
    org.spongycastle.asn1.ASN1ObjectIdentifier level4Oid1 = level3Oid6.branch("1");
}
