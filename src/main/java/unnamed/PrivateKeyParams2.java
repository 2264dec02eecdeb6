/*
 * Diffie-Hellman private key parameters: the true passed to the superclass marks the key as
 * private, and the private value is kept alongside the group parameters.
 */
package unnamed;

import org.spongycastle.crypto.params.DHKeyParameters;
import org.spongycastle.crypto.params.DHParameters;

import java.math.BigInteger;

public class PrivateKeyParams2
  extends DHKeyParameters
{
  private BigInteger privateValue;
  
  public PrivateKeyParams2(BigInteger paramBigInteger, DHParameters paramDHParameters)
  {
    super(true, paramDHParameters);
    privateValue = paramBigInteger;
  }
  
  public BigInteger getPrivateValue()
  {
    return privateValue;
  }
}
