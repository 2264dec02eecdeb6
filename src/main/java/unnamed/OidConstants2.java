package unnamed;

public interface OidConstants2 {
    /**
     * Interface fields are static and final. Each one below is derived from one declared above it,
     * so parents must stay declared before their children.
     */
    org.spongycastle.asn1.k baseOid = new org.spongycastle.asn1.k("2.23.136");

    org.spongycastle.asn1.k level1Oid = baseOid.t("1");
    org.spongycastle.asn1.k level2Oid = level1Oid.t("1");
    org.spongycastle.asn1.k level3Oid1 = level2Oid.t("1");
    org.spongycastle.asn1.k level3Oid2 = level2Oid.t("2");
    org.spongycastle.asn1.k level3Oid3 = level2Oid.t("3");
    org.spongycastle.asn1.k level3Oid4 = level2Oid.t("4");
    org.spongycastle.asn1.k level3Oid5 = level2Oid.t("5");
    org.spongycastle.asn1.k level3Oid6 = level2Oid.t("6");
    org.spongycastle.asn1.k level4Oid1 = level3Oid6.t("1");
}
