package unnamed;

/**
 * Pairs key domain parameters with the direction flag passed to the base class.
 */
public class WrappedParameters extends BaseKeyParameters {

    public KeyDomainParameters parameters;

    public WrappedParameters(boolean forEncryption, KeyDomainParameters parameters) {
        super(forEncryption);
        this.parameters = parameters;
    }


    public KeyDomainParameters getParameters() {
        return parameters;
    }
}
