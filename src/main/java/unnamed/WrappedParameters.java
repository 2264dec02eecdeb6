/*
 * Carries elliptic-curve domain parameters as an asymmetric key parameter, passing the boolean
 * straight to the superclass.
 */
package unnamed;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;
import org.spongycastle.crypto.params.ECDomainParameters;

public class WrappedParameters extends AsymmetricKeyParameter {

    public ECDomainParameters parameters;

    public WrappedParameters(boolean forEncryption, ECDomainParameters parameters) {
        super(forEncryption);
        this.parameters = parameters;
    }


    public ECDomainParameters getParameters() {
        return parameters;
    }
}
