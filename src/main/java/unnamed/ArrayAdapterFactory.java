/*
 * Gson adapter factory that answers only for array types, building an ArrayTypeAdapter from the
 * adapter Gson returns for the component type; for an int[][], the elements use the int[] adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.GsonTypes;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/** ArrayTypeAdapter.FACTORY: makes an ArrayTypeAdapter for array types, as Gson's own array factory does. */
public final class ArrayAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        // Returning null tells Gson this factory declines, so the next factory is tried; generic
        // arrays such as T[] and plain array classes both pass.
        if (!(type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray()))) {
            return null;
        }
        // GsonTypes works out the component type for either kind of array, and its raw class is
        // passed on alongside the component adapter.
        Type componentType = GsonTypes.getArrayComponentType(type);
        TypeAdapter<?> componentAdapter = gson.getAdapter(TypeToken.get(componentType));
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = new ArrayTypeAdapter(gson, componentAdapter, GsonTypes.getRawType(componentType));
        return adapter;
    }
}
