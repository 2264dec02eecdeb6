/*
 * Key wrapping per RFC 3394, with the SEED block cipher underneath.
 */
package unnamed;

import org.spongycastle.crypto.engines.SEEDEngine;

import org.spongycastle.crypto.engines.RFC3394WrapEngine;

public class DefaultCipherEngine extends RFC3394WrapEngine {
    public DefaultCipherEngine() {
        super(new SEEDEngine());
    }
}
