/*
 * Single-method interface taking a File, so a lambda can implement it.
 */
package unnamed;

import java.io.File;

public interface FileConsumer {
    void accept(File file);
}
