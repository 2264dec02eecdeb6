/*
 * DerivationFunction that also returns a KeyParameters value through one extra accessor.
 */
package unnamed;

public interface KeyParametersProvider
    extends org.spongycastle.crypto.DerivationFunction
{
    KeyParameters getKeyParameters();
}
