/*
 * Computes gcd(a, b) with the iterative extended Euclidean algorithm and returns Bézout
 * coefficients x and y such that a*x + b*y = gcd.
 */
package unnamed;

import java.math.BigInteger;

public class ExtendedGcd {
   public BigInteger gcd;
   public BigInteger x;
   public BigInteger y;

   private ExtendedGcd() {
   }

   public static ExtendedGcd compute(BigInteger a, BigInteger b) {
      BigInteger x0 = BigInteger.ONE;
      BigInteger y0 = BigInteger.ZERO;
      BigInteger x1 = BigInteger.ZERO;
      BigInteger y1 = BigInteger.ONE;
      BigInteger r0 = a;
      BigInteger r1 = b;
      // E.g. a=240, b=46 ends with gcd 2, x=-9, y=47; if b is 0 the loop is skipped and gcd=a,
      // x=1, y=0.
      while (!r1.equals(BigInteger.ZERO)) {
         // r0 = a * x0 + b * y0
         // r1 = a * x1 + b * y1
         BigInteger[] qr = r0.divideAndRemainder(r1);
         BigInteger q = qr[0];
         BigInteger r = qr[1];
         BigInteger nextX = x0.subtract(q.multiply(x1));
         BigInteger nextY = y0.subtract(q.multiply(y1));
         r0 = r1;
         r1 = r;
         y0 = y1;
         y1 = nextY;
         x0 = x1;
         x1 = nextX;
      }

      ExtendedGcd res = new ExtendedGcd();
      res.x = x0;
      res.y = y0;
      res.gcd = r0;

      return res;
   }

}
