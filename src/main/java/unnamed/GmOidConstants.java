package unnamed;

import org.spongycastle.asn1.k;

/**
 * Object identifiers under the 1.2.410.200046 arc.
 */
public interface GmOidConstants {

    /**
     * Every other constant is built from ROOT, so this string must parse when the interface loads.
     */
    public static final k ROOT = new k("1.2.410.200046");

    public static final k ROOT_ONE = ROOT.t("1");

    public static final k ROOT_ONE_ONE = ROOT_ONE.t("1");
    public static final k ROOT_ONE_TWO = ROOT_ONE.t("2");
    public static final k ROOT_ONE_ZERO = ROOT_ONE.t("0");
    /**
     * Built from the same parent with the same "1" as ROOT_ONE_ONE.
     */
    public static final k ROOT_ONE_ONE_ALT = ROOT_ONE.t("1");

    /**
     * Each ARC constant extends ROOT_ONE_ONE with its own number, e.g. ARC_1 with "1".
     */
    public static final k ARC_1 = ROOT_ONE_ONE.t("1");
    public static final k ARC_2 = ROOT_ONE_ONE.t("2");
    public static final k ARC_3 = ROOT_ONE_ONE.t("3");
    public static final k ARC_4 = ROOT_ONE_ONE.t("4");
    public static final k ARC_5 = ROOT_ONE_ONE.t("5");
    public static final k ARC_6 = ROOT_ONE_ONE.t("6");
    public static final k ARC_7 = ROOT_ONE_ONE.t("7");
    public static final k ARC_8 = ROOT_ONE_ONE.t("8");
    public static final k ARC_9 = ROOT_ONE_ONE.t("9");
    public static final k ARC_10 = ROOT_ONE_ONE.t("10");
    public static final k ARC_11 = ROOT_ONE_ONE.t("11");
    public static final k ARC_12 = ROOT_ONE_ONE.t("12");
    public static final k ARC_13 = ROOT_ONE_ONE.t("13");
    public static final k ARC_14 = ROOT_ONE_ONE.t("14");
    public static final k ARC_15 = ROOT_ONE_ONE.t("15");
    /**
     * The numbers jump from 15 to 21 and from 23 to 31, so 16 to 20 and 24 to 30 have no
     * constants.
     */
    public static final k ARC_21 = ROOT_ONE_ONE.t("21");
    public static final k ARC_22 = ROOT_ONE_ONE.t("22");
    public static final k ARC_23 = ROOT_ONE_ONE.t("23");
    public static final k ARC_31 = ROOT_ONE_ONE.t("31");
    public static final k ARC_32 = ROOT_ONE_ONE.t("32");
    public static final k ARC_33 = ROOT_ONE_ONE.t("33");
    public static final k ARC_34 = ROOT_ONE_ONE.t("34");
    public static final k ARC_35 = ROOT_ONE_ONE.t("35");
    public static final k ARC_36 = ROOT_ONE_ONE.t("36");
    public static final k ARC_37 = ROOT_ONE_ONE.t("37");
    public static final k ARC_38 = ROOT_ONE_ONE.t("38");
    public static final k ARC_39 = ROOT_ONE_ONE.t("39");
    public static final k ARC_40 = ROOT_ONE_ONE.t("40");
    public static final k ARC_41 = ROOT_ONE_ONE.t("41");
    public static final k ARC_42 = ROOT_ONE_ONE.t("42");
    public static final k ARC_43 = ROOT_ONE_ONE.t("43");
    public static final k ARC_44 = ROOT_ONE_ONE.t("44");
    public static final k ARC_45 = ROOT_ONE_ONE.t("45");
}
