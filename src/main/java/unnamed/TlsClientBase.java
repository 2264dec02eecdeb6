/*
 * Abstract TLS authentication that never offers client credentials, leaving server certificate
 * handling to subclasses.
 */
package unnamed;

public abstract class TlsClientBase
    implements org.spongycastle.crypto.tls.TlsAuthentication
{
    @Override
    public final org.spongycastle.crypto.tls.TlsCredentials getClientCredentials(org.spongycastle.crypto.tls.CertificateRequest tlsParameter)
    {
        return null;
    }
}
