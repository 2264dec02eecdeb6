package unnamed;

/**
 * Provides a type adapter for a given type.
 */
public interface TypeAdapterProvider {

  /**
   * Based on a type and a Gson instance, returns an adapter for the given type.
   *
   * @param gson Gson instance
   * @param type Type-token to base the adapter
   * @return the adapter instance
   */
  <T> com.google.gson.i<T> create(com.google.gson.c gson, TypeKey<T> type);

}
