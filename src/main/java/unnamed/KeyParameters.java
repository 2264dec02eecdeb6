/*
 * Immutable holder for seven big integers and one int. The third to sixth values arrive as two
 * two-element arrays, which are checked and unpacked into single fields. Values are exposed both
 * as public final fields and through getters, and getPairCD and getPairEF rebuild the pairs as
 * arrays.
 */
package unnamed;

import java.math.BigInteger;

public class KeyParameters {
    public final BigInteger    paramA;
    public final BigInteger    paramB;
    public final BigInteger    paramC;
    public final BigInteger    paramD;
    public final BigInteger    paramE;
    public final BigInteger    paramF;
    public final BigInteger    paramG;
    public final BigInteger   paramH;

    public final int           paramI;

    public KeyParameters(BigInteger paramA, BigInteger paramB, BigInteger[] v1, BigInteger[] v2, BigInteger paramG, BigInteger paramH, int paramI)
    {
        // Both pairs are checked before any field is set, so a bad pair throws
        // IllegalArgumentException and no instance is made. paramA, paramB, paramG and paramH are
        // stored without any check.
        validateArray(v1, "v1");
        validateArray(v2, "v2");

        this.paramA = paramA;
        this.paramB = paramB;
        this.paramC = v1[0];
        this.paramD = v1[1];
        this.paramE = v2[0];
        this.paramF = v2[1];
        this.paramG = paramG;
        this.paramH = paramH;
        this.paramI = paramI;
    }

    private static void validateArray(BigInteger[] pair, String pairName)
    {
        // Rejects a null array, a length other than 2, or a null element, naming the argument in
        // the message.
        if (pair == null || pair.length != 2 || pair[0] == null || pair[1] == null)
        {
            throw new IllegalArgumentException("'" + pairName + "' must consist of exactly 2 (non-null) values");
        }
    }


    public BigInteger getParamA() {
        return paramA;
    }

    public int getParamI() {
        return paramI;
    }

    public BigInteger getParamG() {
        return paramG;
    }

    public BigInteger getParamH() {
        return paramH;
    }

    public BigInteger getParamB() {
        return paramB;
    }

    /**
     * Returns a new array on every call, so writing into it leaves paramC and paramD unchanged.
     */
    public BigInteger[] getPairCD() {
        BigInteger[] pair =new BigInteger[2];
        pair[0] = paramC;
        pair[1] = paramD;
        return pair;
    }

    public BigInteger getParamC() {
        return paramC;
    }

    public BigInteger getParamD() {
        return paramD;
    }

    public BigInteger[] getPairEF() {
        BigInteger[] pair = new BigInteger[2];
        pair[0] = paramE;
        pair[1] = paramF;
        return pair;
    }

    public BigInteger getParamE() {
        return paramE;
    }

    public BigInteger getParamF() {
        return paramF;
    }
}
