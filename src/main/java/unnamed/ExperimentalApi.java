package unnamed;

/**
 * Marks an API as experimental.
 */
@ApiMarker
public @interface ExperimentalApi {}
