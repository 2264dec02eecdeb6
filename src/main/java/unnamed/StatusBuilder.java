package unnamed;

import org.spongycastle.asn1.cmp.PKIStatusInfo;
import org.spongycastle.asn1.crmf.CertId;
import org.spongycastle.asn1.cmp.RevRepContent;

import org.spongycastle.asn1.ASN1EncodableVector;

public class StatusBuilder {
  private ASN1EncodableVector statuses = new ASN1EncodableVector();
  private ASN1EncodableVector revokedCerts = new ASN1EncodableVector();
  private ASN1EncodableVector extensions = new ASN1EncodableVector();

  /**
   * Add a status object to this builder.
   */
  public StatusBuilder addStatus(PKIStatusInfo status) {
    statuses.add(status);
    return this;
  }

  /**
   * Add a status object together with a revoked entry to this builder, ensuring that
   * the sequence of statuses and the sequence of revoked entries stay in common order.
   */
  public StatusBuilder addRevoked(PKIStatusInfo statusCert, CertId revokedCert) {
    // Every addRevoked must come before any addStatus. For example, addStatus followed by
    // addRevoked gives sizes 1 and 0, and this throws.
    if (statuses.size() != revokedCerts.size()) {
      throw new IllegalStateException("status and revCerts sequence must be in common order");
    }

    statuses.add(statusCert);
    revokedCerts.add(revokedCert);
    return this;
  }

  public StatusBuilder addExtension(org.spongycastle.asn1.x509.CertificateList extension) {
    extensions.add(extension);
    return this;
  }

  public RevRepContent build() {
    ASN1EncodableVector temp = new ASN1EncodableVector();

    // Add the status element.
    temp.add(new org.spongycastle.asn1.DERSequence(statuses));

    // Add revoked certificate element if it is present.
    if (revokedCerts.size() != 0) {
      // Revoked entries go under tag 0 and revocation lists under tag 1. An empty list is left out, and
      // the order stays statuses, then tag 0, then tag 1.
      temp.add(new org.spongycastle.asn1.DERTaggedObject(true, 0, new org.spongycastle.asn1.DERSequence(revokedCerts)));
    }

    // Add the element tagged 1 if present.
    if (extensions.size() != 0) {
      temp.add(new org.spongycastle.asn1.DERTaggedObject(true, 1, new org.spongycastle.asn1.DERSequence(extensions)));
    }

    return RevRepContent.getInstance(new org.spongycastle.asn1.DERSequence(temp));
  }
}
