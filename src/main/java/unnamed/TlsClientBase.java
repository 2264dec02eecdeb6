package unnamed;

public abstract class TlsClientBase
    implements org.spongycastle.crypto.tls.TlsAuthentication
{
    /**
     * Always returns null, and final keeps subclasses from changing that.
     */
    @Override
    public final TlsResult a(org.spongycastle.crypto.tls.CertificateRequest tlsParameter)
    {
        return null;
    }
}
