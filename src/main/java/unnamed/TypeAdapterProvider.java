package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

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
  <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
