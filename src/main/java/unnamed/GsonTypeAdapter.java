/*
 * Serializes values with Gson in one of three modes picked by kind, the three object fields taking
 * a different role in each. Kind 0 writes a ZonedDateTime as an object with dateTime, offset and
 * zone members, each through its own delegate adapter, and reads it back the same way. Kind 1
 * reads and writes a map, using two other instances of this class as key and value wrappers and an
 * ObjectConstructor to create each empty map. Any other kind wraps a delegate: reads go straight
 * to it, while writes may switch to the adapter for the value's runtime class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.Set;

public final class GsonTypeAdapter extends TypeAdapter
{
    public final Object firstAdapter;
    public final TypeAdapter secondAdapter;
    public final Object zoneAdapter;
    public final int kind;

    /**
     * Map mode: the two wrappers supply key and value adapters through their own secondAdapter
     * field, and the last argument is the constructor for each new map.
     */
    public GsonTypeAdapter(final MapTypeAdapterFactory factory, final GsonTypeAdapter firstAdapter, final GsonTypeAdapter secondAdapter, final ObjectConstructor zoneAdapter) {
        super();
        this.kind = 1;
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
        this.zoneAdapter = zoneAdapter;
    }

    /**
     * For wrapper mode firstAdapter must be the Gson instance and zoneAdapter the declared Type;
     * for kind 0 the three fields are the date-time, offset and zone adapters.
     */
    public GsonTypeAdapter(final Object firstAdapter, final TypeAdapter secondAdapter, final Object zoneAdapter, final int kind) {
        super();
        this.kind = kind;
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
        this.zoneAdapter = zoneAdapter;
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        final int kind = this.kind;
        LocalDateTime localDateTime = null;
        switch (kind) {
            default: {
                return this.secondAdapter.read(jsonReader);
            }
            case 1: {
                final JsonToken peek = jsonReader.peek();
                if (peek == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                // Each read builds a new map from the constructor, so a result is never shared
                // between calls.
                final Map map = (Map)((ObjectConstructor)this.zoneAdapter).construct();
                // The array form [[key, value], ...] carries keys that cannot be JSON names; each
                // pair is its own inner array.
                if (peek == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginArray();
                        // Keys and values are read through the wrappers' inner delegates, the same
                        // adapters wrapper mode reads through.
                        final Object read = ((GsonTypeAdapter)this.firstAdapter).secondAdapter.read(jsonReader);
                        final Object read2 = ((GsonTypeAdapter)this.secondAdapter).secondAdapter.read(jsonReader);
                        // In either form a repeated key, as in {"a":1,"a":2}, throws
                        // JsonSyntaxException instead of letting the later value win.
                        if (map.containsKey(read)) {
                            throw new JsonSyntaxException("duplicate key: " + read);
                        }
                        map.put(read, read2);
                        jsonReader.endArray();
                    }
                    jsonReader.endArray();
                    return map;
                }
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // Turns the pending member name into a value token so the key adapter can read
                    // it like any other value, for example parsing "3" as a number key.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(jsonReader);
                    final Object read3 = ((GsonTypeAdapter)this.firstAdapter).secondAdapter.read(jsonReader);
                    final Object read4 = ((GsonTypeAdapter)this.secondAdapter).secondAdapter.read(jsonReader);
                    if (map.containsKey(read3)) {
                        throw new JsonSyntaxException("duplicate key: " + read3);
                    }
                    map.put(read3, read4);
                }
                jsonReader.endObject();
                return map;
            }
            case 0: {
                // A JSON null, as write gives a null value, reads back as null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    return null;
                }
                jsonReader.beginObject();
                ZoneOffset offset = null;
                ZoneId id = null;
                // Members may arrive in any order and unknown ones are skipped; a member that
                // appears twice keeps its last value.
                while (jsonReader.peek() != JsonToken.END_OBJECT) {
                    final String name = jsonReader.nextName();
                    switch (name) {
                        case "offset":
                            offset = (ZoneOffset)this.secondAdapter.read(jsonReader);
                            continue;
                        case "zone":
                            id = (ZoneId)((TypeAdapter)this.zoneAdapter).read(jsonReader);
                            continue;
                        case "dateTime":
                            localDateTime = (LocalDateTime)((TypeAdapter)this.firstAdapter).read(jsonReader);
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                // All three members are passed to requireField with their JSON names before the
                // value is built.
                JsonFieldChecks.requireField(localDateTime, "dateTime", jsonReader);
                JsonFieldChecks.requireField(offset, "offset", jsonReader);
                JsonFieldChecks.requireField(id, "zone", jsonReader);
                // The local date-time is placed on the time line with the stored offset and then
                // expressed in the stored zone.
                return ZonedDateTime.ofInstant(localDateTime, offset, id);
            }
        }
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object o) throws IOException {
        final int kind = this.kind;
        final Object firstAdapter = this.firstAdapter;
        final Object zoneAdapter = this.zoneAdapter;
        final TypeAdapter secondAdapter = this.secondAdapter;
        switch (kind) {
            default: {
                // Prefers the adapter for the runtime type unless it is only a reflective fallback
                final Type type = (Type)zoneAdapter;
                Type runtimeType;
                // The runtime class is used only for a non-null value whose declared type is a
                // plain class or a type variable; a value declared as Object holding a String gets
                // String's adapter.
                if (o != null && (type instanceof Class || type instanceof TypeVariable)) {
                    runtimeType = o.getClass();
                }
                else {
                    runtimeType = type;
                }
                TypeAdapter chosen = secondAdapter;
                if (runtimeType != type) {
                    final TypeAdapter runtimeAdapter = ((Gson)firstAdapter).getAdapter(TypeToken.get(runtimeType));
                    // A reflective runtime adapter is taken only when the declared adapter, once
                    // unwrapped, is reflective too, so a custom declared adapter is not replaced
                    // by a generic reflective one.
                    if (runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                        TypeAdapter delegate;
                        TypeAdapter next;
                        // Unwraps serialization delegates until one is not a delegating adapter or
                        // returns itself, which ends the loop.
                        for (delegate = secondAdapter; delegate instanceof SerializationDelegatingTypeAdapter; delegate = next) {
                            next = ((SerializationDelegatingTypeAdapter)delegate).getSerializationDelegate();
                            if (next == delegate) {
                                break;
                            }
                        }
                        if (delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                            chosen = runtimeAdapter;
                        }
                    }
                    else {
                        chosen = runtimeAdapter;
                    }
                }
                chosen.write(jsonWriter, o);
                return;
            }
            case 1: {
                final Map map = (Map)o;
                if (map == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginObject();
                for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                    // Keys are written as their String.valueOf text, so a null key becomes the
                    // name null and the key wrapper is not used here; values go through the value
                    // wrapper, which can pick a runtime-type adapter.
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    ((GsonTypeAdapter)secondAdapter).write(jsonWriter, entry.getValue());
                }
                jsonWriter.endObject();
                return;
            }
            case 0: {
                final ZonedDateTime zonedDateTime = (ZonedDateTime)o;
                if (zonedDateTime == null) {
                    jsonWriter.nullValue();
                    return;
                }
                // Members are written as dateTime, offset, zone in that order, the same names read
                // looks for.
                jsonWriter.beginObject();
                jsonWriter.name("dateTime");
                ((TypeAdapter)firstAdapter).write(jsonWriter, zonedDateTime.toLocalDateTime());
                jsonWriter.name("offset");
                secondAdapter.write(jsonWriter, zonedDateTime.getOffset());
                jsonWriter.name("zone");
                ((TypeAdapter)zoneAdapter).write(jsonWriter, zonedDateTime.getZone());
                jsonWriter.endObject();
                return;
            }
        }
    }
}
