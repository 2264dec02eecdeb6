package unnamed;

/**
 * Final with a private constructor, so it can never be subclassed.
 */
public final class UtilityHolder {

    // (Stateless) class can't be instantiated.
    private UtilityHolder() {
    }
}
