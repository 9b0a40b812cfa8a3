/*
 * Converts between JSON arrays and Java arrays of one component type for Gson. read reads each
 * element with elementAdapter's secondAdapter into a list, then copies the list into a new array
 * of componentType. write walks any array reflectively and passes each element to elementAdapter.
 * In both directions a JSON null maps to a Java null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends TypeAdapter {
    public static final ArrayAdapterFactory FACTORY = new ArrayAdapterFactory();
    public final Class componentType;
    public final GsonTypeAdapter elementAdapter;

    public ArrayTypeAdapter(Gson gson, TypeAdapter adapter, Class type) {
        this.elementAdapter = new GsonTypeAdapter(gson, adapter, type, 2);
        this.componentType = type;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A JSON null yields null rather than an empty array, and nextNull consumes the token so
        // the reader stays aligned for what follows.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            ArrayList list = new ArrayList();
            reader.beginArray();

            while(reader.hasNext()) {
                list.add(this.elementAdapter.secondAdapter.read(reader));
            }

            reader.endArray();
            int size = list.size();
            Class type = this.componentType;
            // Primitive component types can't use toArray, so Array.set unboxes each element into
            // place. A null element makes Array.set throw IllegalArgumentException there.
            if (type.isPrimitive()) {
                Object array = Array.newInstance(type, size);

                for(int i = 0; i < size; ++i) {
                    Array.set(array, i, list.get(i));
                }

                return array;
            } else {
                return list.toArray((Object[])Array.newInstance(type, size));
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            int length = Array.getLength(value);

            for(int i = 0; i < length; ++i) {
                Object element = Array.get(value, i);
                this.elementAdapter.write(writer, element);
            }

            writer.endArray();
        }
    }
}
