/*
 * Fails deserialization when a required value read earlier is still null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

/** The required-field check of Gson's java.time adapters (private there). */
public final class JsonFieldChecks {
    private JsonFieldChecks() {
    }

    public static <T> T requireField(T value, String fieldName, JsonReader reader) {
        if (value == null) {
            // getPreviousPath gives the JSON location just read, such as $.start, pointing at the
            // incomplete object.
            throw new JsonSyntaxException("Missing " + fieldName + " field; at path " + reader.getPreviousPath());
        }
        return value;
    }
}
