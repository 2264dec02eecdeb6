/*
 * Wraps an ASN.1 sequence of an ASN1Integer version followed by an optional CMS ContentInfo.
 * fromObject parses it and toASN1Primitive writes it back as DER.
 */
package unnamed;

import org.spongycastle.asn1.ASN1EncodableVector;

import org.spongycastle.asn1.ASN1Object;

public class KeyHashInfo
  extends ASN1Object
{
  private org.spongycastle.asn1.cms.ContentInfo payload;
  private org.spongycastle.asn1.ASN1Integer version;
  
  private KeyHashInfo(org.spongycastle.asn1.ASN1Sequence paramO)
  {
    // Element 0 is always taken as the version; the ContentInfo is read only when the sequence has
    // exactly two elements.
    version = org.spongycastle.asn1.ASN1Integer.getInstance(paramO.getObjectAt(0));
    if (paramO.size() == 2) {
      payload = org.spongycastle.asn1.cms.ContentInfo.getInstance(paramO.getObjectAt(1));
    }
  }
  
  /**
   * Returns the same instance for an instance, null for null, and otherwise parses the object as a
   * sequence.
   */
  public static KeyHashInfo fromObject(Object paramObject)
  {
    if ((paramObject instanceof KeyHashInfo)) {
      return (KeyHashInfo)paramObject;
    }
    if (paramObject != null) {
      return new KeyHashInfo(org.spongycastle.asn1.ASN1Sequence.getInstance(paramObject));
    }
    return null;
  }
  
  public org.spongycastle.asn1.ASN1Primitive toASN1Primitive()
  {
    ASN1EncodableVector localASN1EncodableVector = new ASN1EncodableVector();
    localASN1EncodableVector.add(version);
    org.spongycastle.asn1.cms.ContentInfo localKeyDetails = payload;
    // A null payload is omitted, leaving a one-element sequence.
    if (localKeyDetails != null) {
      localASN1EncodableVector.add(localKeyDetails);
    }
    return new org.spongycastle.asn1.DERSequence(localASN1EncodableVector);
  }
  
  public org.spongycastle.asn1.cms.ContentInfo getPayload()
  {
    return payload;
  }
}
