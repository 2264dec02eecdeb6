/*
 * Requires implementers to return a non-null root View.
 */
package unnamed;

import androidx.annotation.NonNull;

import android.view.View;

public interface BindingRoot {

    @NonNull
    View getRoot();
}
