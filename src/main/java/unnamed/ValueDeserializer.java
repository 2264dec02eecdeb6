/*
 * Turns a value and a target type into a Gson TypeAdapter, with a JsonAdapterResolver passed
 * along.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;

public abstract interface ValueDeserializer<T>
{
    public abstract TypeAdapter deserialize(T value, Type type, JsonAdapterResolver resolver);
}
