/*
 * Looks up a Gson TypeAdapter for a target, optionally with a reflected Type.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

public interface JsonAdapterResolver {
    TypeAdapter resolveAdapter(Object targetType, Type targetClassProps);

    TypeAdapter resolveAdapter(Object targetType);
}
