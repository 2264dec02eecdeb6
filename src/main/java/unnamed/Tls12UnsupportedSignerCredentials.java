/*
 * Signer credentials whose signature-and-hash lookup throws IllegalStateException, so subclasses
 * that keep it support only (D)TLS versions before 1.2.
 */
package unnamed;

public abstract class Tls12UnsupportedSignerCredentials
        extends org.spongycastle.crypto.tls.AbstractTlsCredentials implements org.spongycastle.crypto.tls.TlsSignerCredentials {


    @Override
    public org.spongycastle.crypto.tls.SignatureAndHashAlgorithm getSignatureAndHashAlgorithm() {
        throw new IllegalStateException("TlsSignerCredentials implementation does not support (D)TLS 1.2+");
    }

}
