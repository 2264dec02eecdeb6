/*
 * Declares a tree of ASN.1 object identifiers, each built by appending one arc to a parent
 * declared above it, so every constant holds the full dotted identifier. Interface fields are
 * implicitly static and final and are initialised in declaration order, which is why each parent
 * appears before its children.
 */
package unnamed;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

/**
 * Object identifiers under the 1.2.410.200046 arc.
 */
public interface GmOidConstants {

    public static final ASN1ObjectIdentifier ROOT = new ASN1ObjectIdentifier("1.2.410.200046");

    /**
     * Value 1.2.410.200046.1, parent of the next four constants.
     */
    public static final ASN1ObjectIdentifier ROOT_ONE = ROOT.branch("1");

    /**
     * Value 1.2.410.200046.1.1, the parent of every ARC_ constant below.
     */
    public static final ASN1ObjectIdentifier ROOT_ONE_ONE = ROOT_ONE.branch("1");
    public static final ASN1ObjectIdentifier ROOT_ONE_TWO = ROOT_ONE.branch("2");
    public static final ASN1ObjectIdentifier ROOT_ONE_ZERO = ROOT_ONE.branch("0");
    /**
     * Built with the same branch call as ROOT_ONE_ONE, so it holds the same identifier,
     * 1.2.410.200046.1.1, and compares equal to it.
     */
    public static final ASN1ObjectIdentifier ROOT_ONE_ONE_ALT = ROOT_ONE.branch("1");

    /**
     * Each ARC_n is ROOT_ONE_ONE with n appended, so its last arc equals the number in its name;
     * ARC_1 is 1.2.410.200046.1.1.1.
     */
    public static final ASN1ObjectIdentifier ARC_1 = ROOT_ONE_ONE.branch("1");
    public static final ASN1ObjectIdentifier ARC_2 = ROOT_ONE_ONE.branch("2");
    public static final ASN1ObjectIdentifier ARC_3 = ROOT_ONE_ONE.branch("3");
    public static final ASN1ObjectIdentifier ARC_4 = ROOT_ONE_ONE.branch("4");
    public static final ASN1ObjectIdentifier ARC_5 = ROOT_ONE_ONE.branch("5");
    public static final ASN1ObjectIdentifier ARC_6 = ROOT_ONE_ONE.branch("6");
    public static final ASN1ObjectIdentifier ARC_7 = ROOT_ONE_ONE.branch("7");
    public static final ASN1ObjectIdentifier ARC_8 = ROOT_ONE_ONE.branch("8");
    public static final ASN1ObjectIdentifier ARC_9 = ROOT_ONE_ONE.branch("9");
    public static final ASN1ObjectIdentifier ARC_10 = ROOT_ONE_ONE.branch("10");
    public static final ASN1ObjectIdentifier ARC_11 = ROOT_ONE_ONE.branch("11");
    public static final ASN1ObjectIdentifier ARC_12 = ROOT_ONE_ONE.branch("12");
    public static final ASN1ObjectIdentifier ARC_13 = ROOT_ONE_ONE.branch("13");
    public static final ASN1ObjectIdentifier ARC_14 = ROOT_ONE_ONE.branch("14");
    public static final ASN1ObjectIdentifier ARC_15 = ROOT_ONE_ONE.branch("15");
    /**
     * Numbering jumps here from 15 to 21, and below from 23 to 31, so no constants exist for the
     * arcs in between.
     */
    public static final ASN1ObjectIdentifier ARC_21 = ROOT_ONE_ONE.branch("21");
    public static final ASN1ObjectIdentifier ARC_22 = ROOT_ONE_ONE.branch("22");
    public static final ASN1ObjectIdentifier ARC_23 = ROOT_ONE_ONE.branch("23");
    public static final ASN1ObjectIdentifier ARC_31 = ROOT_ONE_ONE.branch("31");
    public static final ASN1ObjectIdentifier ARC_32 = ROOT_ONE_ONE.branch("32");
    public static final ASN1ObjectIdentifier ARC_33 = ROOT_ONE_ONE.branch("33");
    public static final ASN1ObjectIdentifier ARC_34 = ROOT_ONE_ONE.branch("34");
    public static final ASN1ObjectIdentifier ARC_35 = ROOT_ONE_ONE.branch("35");
    public static final ASN1ObjectIdentifier ARC_36 = ROOT_ONE_ONE.branch("36");
    public static final ASN1ObjectIdentifier ARC_37 = ROOT_ONE_ONE.branch("37");
    public static final ASN1ObjectIdentifier ARC_38 = ROOT_ONE_ONE.branch("38");
    public static final ASN1ObjectIdentifier ARC_39 = ROOT_ONE_ONE.branch("39");
    public static final ASN1ObjectIdentifier ARC_40 = ROOT_ONE_ONE.branch("40");
    public static final ASN1ObjectIdentifier ARC_41 = ROOT_ONE_ONE.branch("41");
    public static final ASN1ObjectIdentifier ARC_42 = ROOT_ONE_ONE.branch("42");
    public static final ASN1ObjectIdentifier ARC_43 = ROOT_ONE_ONE.branch("43");
    public static final ASN1ObjectIdentifier ARC_44 = ROOT_ONE_ONE.branch("44");
    /**
     * Highest arc in this group: 1.2.410.200046.1.1.45.
     */
    public static final ASN1ObjectIdentifier ARC_45 = ROOT_ONE_ONE.branch("45");
}
