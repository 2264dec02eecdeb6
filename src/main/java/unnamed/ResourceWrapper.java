package unnamed;

import org.spongycastle.crypto.Digest;

public class ResourceWrapper extends BaseResourceWrapper
{
    private final ResourceProvider source;

    public ResourceWrapper(ResourceProvider encoded, Digest digestCalculator)
    {
        super(encoded, digestCalculator);

        this.source = encoded;
    }

    /**
     * Comes from the provider given to the constructor, not from the base class.
     */
    public Resource2 getResource()
    {
        return source.getResource();
    }
}
