/*
 * Splits a scalar into two parts for a GLV curve endomorphism and supplies the matching point map.
 * decomposeScalar reads the parameter set fixed at construction on every call and uses
 * roundedDivide for its two rounded quotients. The point map is built once in the constructor and
 * returned unchanged by getPointMap.
 */
package unnamed;

import org.spongycastle.math.ec.ECPointMap;
import org.spongycastle.math.ec.ScaleXPointMap;
import org.spongycastle.math.ec.endo.GLVEndomorphism;

import java.math.BigInteger;

/**
 * Splits a value into two parts using the parameter constants; hasEfficientPointMap always reports true.
 */
public class EcDsaSigner
  implements GLVEndomorphism
{
  public final org.spongycastle.math.ec.ECCurve curve;
  public final KeyParameters params;

  public EcDsaSigner(org.spongycastle.math.ec.ECCurve paramc, KeyParameters paramDSAParameters)
  {
    curve = paramc;
    params = paramDSAParameters;
    // Parameter A becomes a field element of this curve, and the map scales a point's x coordinate
    // by it.
    lattice = new ScaleXPointMap(paramc.fromBigInteger(paramDSAParameters.getParamA()));
  }
  
  public final ECPointMap lattice;

  public ECPointMap getPointMap()
  {
    return lattice;
  }
  
  /**
   * With b1 = roundedDivide(k, G, I) and b2 = roundedDivide(k, H, I), the result is {k - (b1*C +
   * b2*E), -(b1*D + b2*F)}, where the letters name the parameter getters.
   */
  public BigInteger[] decomposeScalar(BigInteger paramBigInteger)
  {
    KeyParameters localDSAParameters = params;
    int i = localDSAParameters.getParamI();
    BigInteger localBigInteger1 = roundedDivide(paramBigInteger, localDSAParameters.getParamG(), i);
    BigInteger localBigInteger2 = roundedDivide(paramBigInteger, localDSAParameters.getParamH(), i);
    BigInteger localBigInteger3 = localBigInteger1.multiply(localDSAParameters.getParamC());
    BigInteger localBigInteger4 = localBigInteger2.multiply(localDSAParameters.getParamE());
    BigInteger localBigInteger5 = paramBigInteger.subtract(localBigInteger3.add(localBigInteger4));
    BigInteger localBigInteger6 = localBigInteger1.multiply(localDSAParameters.getParamD()).add(localBigInteger2.multiply(localDSAParameters.getParamF())).negate();
    return new BigInteger[]{localBigInteger5, localBigInteger6};
  }
  
  // (value * |factor|) >> bits, rounded to nearest, carrying the factor's sign
  public BigInteger roundedDivide(BigInteger paramBigInteger1, BigInteger paramBigInteger2, int paramInt)
  {
    int i = paramBigInteger2.signum();
    int j = 0;
    if (i < 0) {
      j = 1;
    }
    BigInteger localBigInteger1 = paramBigInteger1.multiply(paramBigInteger2.abs());
    // Bit bits-1 is the first bit shifted out, so adding one when it is set rounds to nearest;
    // bits must be at least 1 or testBit throws. Example: value 5, factor -3, bits 2 gives 15, bit
    // 1 is set, 15>>2 = 3 plus 1 is 4, and negating gives -4.
    boolean bool = localBigInteger1.testBit(paramInt - 1);
    BigInteger localBigInteger2 = localBigInteger1.shiftRight(paramInt);
    if (bool) {
      localBigInteger2 = localBigInteger2.add(org.spongycastle.math.ec.ECConstants.ONE);
    }
    if (j != 0) {
      localBigInteger2 = localBigInteger2.negate();
    }
    return localBigInteger2;
  }
  
  public boolean hasEfficientPointMap()
  {
    return true;
  }
}
