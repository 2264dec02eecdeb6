package unnamed;

import org.spongycastle.asn1.x9.X9ObjectIdentifiers;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface SecgObjectIds {
    /**
     * Interface fields initialize in textual order, and every secgOid branch below reads this
     * field, so it has to stay declared above them.
     */
    static final ASN1ObjectIdentifier secgOid = new ASN1ObjectIdentifier("1.3.132.0");
    /**
     * branch("1") gives 1.3.132.0.1; the suffix is arc text rather than an index, so secgOid15
     * below is 1.3.132.0.15.
     */
    static final ASN1ObjectIdentifier secgOid1 = SecgObjectIds.secgOid.branch("1");
    static final ASN1ObjectIdentifier secgOid2 = SecgObjectIds.secgOid.branch("2");
    static final ASN1ObjectIdentifier secgOid3 = SecgObjectIds.secgOid.branch("3");
    static final ASN1ObjectIdentifier secgOid4 = SecgObjectIds.secgOid.branch("4");
    static final ASN1ObjectIdentifier secgOid5 = SecgObjectIds.secgOid.branch("5");
    static final ASN1ObjectIdentifier secgOid6 = SecgObjectIds.secgOid.branch("6");
    static final ASN1ObjectIdentifier secgOid7 = SecgObjectIds.secgOid.branch("7");
    static final ASN1ObjectIdentifier secgOid8 = SecgObjectIds.secgOid.branch("8");
    static final ASN1ObjectIdentifier secgOid9 = SecgObjectIds.secgOid.branch("9");
    static final ASN1ObjectIdentifier secgOid10 = SecgObjectIds.secgOid.branch("10");
    /**
     * Arcs 11 to 14 are not declared, and later neither are 18 to 21; names follow the arc number
     * rather than a running count.
     */
    static final ASN1ObjectIdentifier secgOid15 = SecgObjectIds.secgOid.branch("15");
    static final ASN1ObjectIdentifier secgOid16 = SecgObjectIds.secgOid.branch("16");
    static final ASN1ObjectIdentifier secgOid17 = SecgObjectIds.secgOid.branch("17");
    static final ASN1ObjectIdentifier secgOid22 = SecgObjectIds.secgOid.branch("22");
    static final ASN1ObjectIdentifier secgOid23 = SecgObjectIds.secgOid.branch("23");
    static final ASN1ObjectIdentifier secgOid24 = SecgObjectIds.secgOid.branch("24");
    static final ASN1ObjectIdentifier secgOid25 = SecgObjectIds.secgOid.branch("25");
    static final ASN1ObjectIdentifier secgOid26 = SecgObjectIds.secgOid.branch("26");
    static final ASN1ObjectIdentifier secgOid27 = SecgObjectIds.secgOid.branch("27");
    static final ASN1ObjectIdentifier secgOid28 = SecgObjectIds.secgOid.branch("28");
    static final ASN1ObjectIdentifier secgOid29 = SecgObjectIds.secgOid.branch("29");
    static final ASN1ObjectIdentifier secgOid30 = SecgObjectIds.secgOid.branch("30");
    static final ASN1ObjectIdentifier secgOid31 = SecgObjectIds.secgOid.branch("31");
    static final ASN1ObjectIdentifier secgOid32 = SecgObjectIds.secgOid.branch("32");
    static final ASN1ObjectIdentifier secgOid33 = SecgObjectIds.secgOid.branch("33");
    static final ASN1ObjectIdentifier secgOid34 = SecgObjectIds.secgOid.branch("34");
    static final ASN1ObjectIdentifier secgOid35 = SecgObjectIds.secgOid.branch("35");
    static final ASN1ObjectIdentifier secgOid36 = SecgObjectIds.secgOid.branch("36");
    static final ASN1ObjectIdentifier secgOid37 = SecgObjectIds.secgOid.branch("37");
    static final ASN1ObjectIdentifier secgOid38 = SecgObjectIds.secgOid.branch("38");
    static final ASN1ObjectIdentifier secgOid39 = SecgObjectIds.secgOid.branch("39");
    /**
     * These two hold the same instances as the X9ObjectIdentifiers fields rather than new identifiers.
     * Equality checks against either name therefore match.
     */
    static final ASN1ObjectIdentifier nistOidP1 = X9ObjectIdentifiers.prime192v1;
    static final ASN1ObjectIdentifier nistOidV1 = X9ObjectIdentifiers.prime256v1;
    /**
     * A second base that is a sibling of secgOid, not a child of it; the scheme constants hang
     * from this arc.
     */
    static final ASN1ObjectIdentifier secgSchemeOid = new ASN1ObjectIdentifier("1.3.132.1");
    /**
     * A dotted suffix appends two arcs at once: branch("11.0") yields 1.3.132.1.11.0, not
     * 1.3.132.1.110.
     */
    static final ASN1ObjectIdentifier schemeOid11_0 = SecgObjectIds.secgSchemeOid.branch("11.0");
    static final ASN1ObjectIdentifier schemeOid11_1 = SecgObjectIds.secgSchemeOid.branch("11.1");
    static final ASN1ObjectIdentifier schemeOid11_2 = SecgObjectIds.secgSchemeOid.branch("11.2");
    static final ASN1ObjectIdentifier schemeOid11_3 = SecgObjectIds.secgSchemeOid.branch("11.3");
    /**
     * After 11 comes 14; arcs 12 and 13 under this base are not declared.
     */
    static final ASN1ObjectIdentifier schemeOid14_0 = SecgObjectIds.secgSchemeOid.branch("14.0");
    static final ASN1ObjectIdentifier schemeOid14_1 = SecgObjectIds.secgSchemeOid.branch("14.1");
    static final ASN1ObjectIdentifier schemeOid14_2 = SecgObjectIds.secgSchemeOid.branch("14.2");
    static final ASN1ObjectIdentifier schemeOid14_3 = SecgObjectIds.secgSchemeOid.branch("14.3");
    /**
     * Arcs 11, 14, 15 and 16 each carry sub-arcs 0 through 3, which makes sixteen scheme
     * identifiers in all.
     */
    static final ASN1ObjectIdentifier schemeOid15_0 = SecgObjectIds.secgSchemeOid.branch("15.0");
    static final ASN1ObjectIdentifier schemeOid15_1 = SecgObjectIds.secgSchemeOid.branch("15.1");
    static final ASN1ObjectIdentifier schemeOid15_2 = SecgObjectIds.secgSchemeOid.branch("15.2");
    static final ASN1ObjectIdentifier schemeOid15_3 = SecgObjectIds.secgSchemeOid.branch("15.3");
    static final ASN1ObjectIdentifier schemeOid16_0 = SecgObjectIds.secgSchemeOid.branch("16.0");
    static final ASN1ObjectIdentifier schemeOid16_1 = SecgObjectIds.secgSchemeOid.branch("16.1");
    static final ASN1ObjectIdentifier schemeOid16_2 = SecgObjectIds.secgSchemeOid.branch("16.2");
    static final ASN1ObjectIdentifier schemeOid16_3 = SecgObjectIds.secgSchemeOid.branch("16.3");
}
