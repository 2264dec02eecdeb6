package unnamed;

import org.spongycastle.asn1.j;

public class KeyHashInfo
  extends j
{
  private KeyDetails payload;
  private org.spongycastle.asn1.h version;
  
  /**
   * Element 0 is the version; a payload is read only when the sequence has exactly two elements,
   * otherwise it stays null.
   */
  private KeyHashInfo(org.spongycastle.asn1.o paramO)
  {
    version = org.spongycastle.asn1.h.t(paramO.w(0));
    if (paramO.size() == 2) {
      payload = KeyDetails.getInstance(paramO.w(1));
    }
  }
  
  public static KeyHashInfo fromObject(Object paramObject)
  {
    if ((paramObject instanceof KeyHashInfo)) {
      return (KeyHashInfo)paramObject;
    }
    if (paramObject != null) {
      return new KeyHashInfo(org.spongycastle.asn1.o.t(paramObject));
    }
    return null;
  }
  
  /**
   * Emits version then the optional payload, the same order the constructor reads.
   */
  public org.spongycastle.asn1.n b()
  {
    ASN1EncodableVector localASN1EncodableVector = new ASN1EncodableVector();
    localASN1EncodableVector.add(version);
    KeyDetails localKeyDetails = payload;
    if (localKeyDetails != null) {
      localASN1EncodableVector.add(localKeyDetails);
    }
    return new org.spongycastle.asn1.c1(localASN1EncodableVector);
  }
  
  public KeyDetails getPayload()
  {
    return payload;
  }
}
