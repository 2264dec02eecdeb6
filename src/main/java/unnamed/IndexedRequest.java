/*
 * Key parameter carrying an int index; its boolean goes to AsymmetricKeyParameter, which treats it
 * as the private-key flag.
 */
package unnamed;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

public class IndexedRequest extends AsymmetricKeyParameter {

    private int index;

    public IndexedRequest(boolean hasInternet, int index) {
        super(hasInternet);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
