/*
 * Writes a resource of type T to a file using Glide load options and returns a boolean result.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSaver<T> {
    boolean save(@NonNull T resource, @NonNull File file, @NonNull Options mOptions);
}
