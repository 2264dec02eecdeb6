package unnamed;

public class CipherEngineWrapper extends org.spongycastle.crypto.engines.r {

    public CipherEngineWrapper() {
        // Passes a new instance of the inner engine to the parent constructor.
        super(new org.spongycastle.crypto.engines.a());
    }

}
