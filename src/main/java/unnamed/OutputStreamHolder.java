/*
 * Keeps an OutputStream in a public field; subclasses define what getStream returns.
 */
package unnamed;

import java.io.OutputStream;

public abstract class OutputStreamHolder {
    public OutputStream stream;

    public OutputStreamHolder(OutputStream stream) {
        this.stream = stream;
    }

    public abstract OutputStream getStream();
}
