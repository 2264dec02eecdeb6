/*
 * Models an ASN.1 sequence holding an OcspIdentifier followed by an optional OtherHash. Instances
 * come either from the public constructors or from getInstance, which parses an encoded sequence.
 * toASN1Primitive writes the same one- or two-element layout back as DER, so parsing and encoding
 * round-trip.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.esf.OcspIdentifier;
import org.spongycastle.asn1.esf.OtherHash;

import org.spongycastle.asn1.ASN1Object;

public class ExtensionSequence
  extends ASN1Object
{
  private OcspIdentifier algorithm;
  private OtherHash parameters;
  
  private ExtensionSequence(org.spongycastle.asn1.ASN1Sequence paramDERSequence)
  {
    // Only one- or two-element sequences are accepted; any other size throws before a field is
    // read.
    if ((paramDERSequence.size() < 1) || (paramDERSequence.size() > 2)) {
      throw new IllegalArgumentException("Bad sequence size: " + paramDERSequence.size());
    }
    algorithm = OcspIdentifier.getInstance(paramDERSequence.getObjectAt(0));
    if (paramDERSequence.size() > 1) {
      parameters = OtherHash.getInstance(paramDERSequence.getObjectAt(1));
    }
  }
  
  /**
   * Returns an existing instance unchanged and null for null. Anything else is parsed through
   * ASN1Sequence.getInstance, which throws for objects that are not a sequence.
   */
  public static ExtensionSequence getInstance(Object paramObject)
  {
    if ((paramObject instanceof ExtensionSequence)) {
      return (ExtensionSequence)paramObject;
    }
    if (paramObject != null) {
      return new ExtensionSequence(org.spongycastle.asn1.ASN1Sequence.getInstance(paramObject));
    }
    return null;
  }
  
  public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
  {
    ASN1EncodableVector localASN1EncodableVector = new ASN1EncodableVector();
    localASN1EncodableVector.add(algorithm);
    OtherHash localExtensionParams = parameters;
    // A missing OtherHash is left out rather than encoded, giving a one-element sequence.
    if (localExtensionParams != null) {
      localASN1EncodableVector.add(localExtensionParams);
    }
    return new org.spongycastle.asn1.DERSequence(localASN1EncodableVector);
  }
  
  public OcspIdentifier getAlgorithm()
  {
    return algorithm;
  }
  
  public OtherHash getParameters()
  {
    return parameters;
  }
  
  public ExtensionSequence(OcspIdentifier paramAlgorithmIdentifier)
  {
    this(paramAlgorithmIdentifier, null);
  }
  
  public ExtensionSequence(OcspIdentifier paramAlgorithmIdentifier, OtherHash paramDERObject)
  {
    algorithm = paramAlgorithmIdentifier;
    parameters = paramDERObject;
  }
}
