/*
 * ASN.1 integer limited to 0 and 1, each a single shared instance. valueOf returns that instance
 * and rejects any other number with IllegalArgumentException.
 */
package unnamed;

public class TaggedEnum
  extends org.spongycastle.asn1.ASN1Integer
{
  public static final TaggedEnum ONE = new TaggedEnum(1);
  public static final TaggedEnum ZERO = new TaggedEnum(0);
  
  private TaggedEnum(int paramInt)
  {
    super(paramInt);
  }
  
  public static TaggedEnum valueOf(int paramInt)
  {
    if (paramInt == 0) {
      return ZERO;
    }
    if (paramInt == 1) {
      return ONE;
    }
    throw new IllegalArgumentException("unknown value: " + paramInt);
  }
}
