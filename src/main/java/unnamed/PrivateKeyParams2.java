package unnamed;

import java.math.BigInteger;

public class PrivateKeyParams2
  extends KeyParamBase
{
  private BigInteger privateValue;
  
  /**
   * The value is stored as given, with no range check against the parameters.
   */
  public PrivateKeyParams2(BigInteger paramBigInteger, KeyParamSpec paramDHParameters)
  {
    super(true, paramDHParameters);
    privateValue = paramBigInteger;
  }
  
  public BigInteger getPrivateValue()
  {
    return privateValue;
  }
}
