/*
 * Extends the Digest contract with one extra method that returns an int count.
 */
package unnamed;

import org.spongycastle.crypto.Digest;

public interface Countable extends Digest {
    int count();
}
