package unnamed;

import org.spongycastle.asn1.j;

public class ExtensionSequence
  extends j
{
  private KeyAlgorithm algorithm;
  private ExtensionParams parameters;
  
  /**
   * Accepts one or two elements, algorithm first and then optional parameters; any other size
   * throws IllegalArgumentException.
   */
  private ExtensionSequence(org.spongycastle.asn1.o paramDERSequence)
  {
    if ((paramDERSequence.size() < 1) || (paramDERSequence.size() > 2)) {
      throw new IllegalArgumentException("Bad sequence size: " + paramDERSequence.size());
    }
    algorithm = KeyAlgorithm.getInstance(paramDERSequence.w(0));
    if (paramDERSequence.size() > 1) {
      parameters = ExtensionParams.getInstance(paramDERSequence.w(1));
    }
  }
  
  /**
   * Returns the same instance when already parsed, and null for null input.
   */
  public static ExtensionSequence getInstance(Object paramObject)
  {
    if ((paramObject instanceof ExtensionSequence)) {
      return (ExtensionSequence)paramObject;
    }
    if (paramObject != null) {
      return new ExtensionSequence(org.spongycastle.asn1.o.t(paramObject));
    }
    return null;
  }
  
  /**
   * Writes algorithm then parameters, matching the read order; null parameters are omitted, not
   * encoded as empty.
   */
  public org.spongycastle.asn1.n b()
  {
    ASN1EncodableVector localASN1EncodableVector = new ASN1EncodableVector();
    localASN1EncodableVector.add(algorithm);
    ExtensionParams localExtensionParams = parameters;
    if (localExtensionParams != null) {
      localASN1EncodableVector.add(localExtensionParams);
    }
    return new org.spongycastle.asn1.c1(localASN1EncodableVector);
  }
  
  public KeyAlgorithm getAlgorithm()
  {
    return algorithm;
  }
  
  public ExtensionParams getParameters()
  {
    return parameters;
  }
  
  /**
   * Leaves parameters null, so the encoding has one element.
   */
  public ExtensionSequence(KeyAlgorithm paramAlgorithmIdentifier)
  {
    this(paramAlgorithmIdentifier, null);
  }
  
  public ExtensionSequence(KeyAlgorithm paramAlgorithmIdentifier, ExtensionParams paramDERObject)
  {
    algorithm = paramAlgorithmIdentifier;
    parameters = paramDERObject;
  }
}
