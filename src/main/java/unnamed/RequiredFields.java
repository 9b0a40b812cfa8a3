package unnamed;

import com.google.gson.stream.JsonReader;

/** GsonTypeAdapter's name for JsonFieldChecks.requireField. */
public final class RequiredFields {
    private RequiredFields() {
    }

    public static <T> T check(T value, String fieldName, JsonReader reader) {
        return JsonFieldChecks.requireField(value, fieldName, reader);
    }
}
