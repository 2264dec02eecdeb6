/*
 * Holds a strictly increasing sequence of layer sizes used as cipher parameters, defaulting to 6,
 * 12, 17, 22, 33. getLayerCount is one less than the number of entries and getSpan is last minus
 * first, so 33 − 6 = 27 for the defaults.
 */
package unnamed;

import org.spongycastle.crypto.CipherParameters;

public class RainbowLayers implements CipherParameters {

    private final int[] defaultLayers = new int[]{6, 12, 17, 22, 33};
    private int[] layers;

    public RainbowLayers() {
        this.layers = defaultLayers;
    }

    private void validateLayers() throws Exception {
        if (layers == null) {
            throw new Exception("no layers defined.");
        }

        // At least two entries are needed to form one layer.
        if (layers.length <= 1) {
            throw new Exception("Rainbow needs at least 1 layer, such that v1 < v2.");
        }
        for (int l = 0; l < layers.length - 1; l++) {
            if (layers[l] >= layers[l + 1]) {
                throw new Exception("v[i] has to be smaller than v[i+1]");
            }
        }
    }

    public int getSpan() {
        return layers[layers.length - 1] - layers[0];
    }

    public int getLayerCount() {
        return layers.length - 1;
    }

    public int[] getLayers() {
        return this.layers;
    }

    public RainbowLayers(int[] layers) {
        this.layers = layers;
        // Validation failures are printed and not rethrown, so construction completes with the
        // array as given.
        try {
            validateLayers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
