package unnamed;

/**
 * Stands for the lifecycle library's ViewModel as the store copy in this tree (KeyedStore) uses it:
 * an entry told when it is released with the store or replaced under its key.
 */
public interface Resource {
    void release();

    void onReplaced();
}
