package unnamed;

import androidx.annotation.NonNull;

/**
 * Owner of a {@link KeyedStore}.
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link KeyedStore}
     *
     * @return a {@code KeyedStore}
     */
    @NonNull
    KeyedStore getViewModelStore();
}
