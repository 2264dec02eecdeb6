/*
 * Gives two attribute object identifiers from PKCSObjectIdentifiers local names: S/MIME
 * capabilities and the encryption-key-preference attribute.
 */
package unnamed;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;

public interface OidConstants {
    ASN1ObjectIdentifier algorithmOid = PKCSObjectIdentifiers.pkcs_9_at_smimeCapabilities;
    ASN1ObjectIdentifier algorithmOidAlt = PKCSObjectIdentifiers.id_aa_encrypKeyPref;
}
