/*
 * Converts java.time values to and from a two-field JSON object for Gson, handing each field to
 * one of two inner adapters. Kind 0 handles LocalDateTime as an object with "date" and "time";
 * every other kind handles OffsetTime as an object with "time" and "offset". Reading accepts the
 * fields in any order and skips unknown names, then passes both fields to requireField before
 * building the value. Writing emits the two fields in a fixed order.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

public final class DateTimeTypeAdapter extends TypeAdapter {
   public final int kind;
   /**
    * Adapter for the first field written: LocalDate for kind 0 and LocalTime for other kinds, so
    * its role changes with kind.
    */
   public final TypeAdapter firstAdapter;
   /**
    * Adapter for the second field written: LocalTime for kind 0 and ZoneOffset for other kinds.
    */
   public final TypeAdapter secondAdapter;

   public DateTimeTypeAdapter(TypeAdapter firstAdapter, TypeAdapter secondAdapter, int kind) {
      super();
      this.kind = kind;
      this.firstAdapter = firstAdapter;
      this.secondAdapter = secondAdapter;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      int kind = this.kind;
      TypeAdapter secondAdapter = this.secondAdapter;
      TypeAdapter firstAdapter = this.firstAdapter;
      LocalTime time = null;
      LocalDate date = null;
      Object value;
      switch (kind) {
         case 0:
            reader.beginObject();
            LocalTime localTime = null;

            while(reader.peek() != JsonToken.END_OBJECT) {
               String name = reader.nextName();
               // Null check on the name, done before the equals comparisons below.
               name.getClass();
               // A repeated field name is read again, and the later value replaces the earlier
               // one.
               if (name.equals("date")) {
                  date = (LocalDate)firstAdapter.read(reader);
               } else if (name.equals("time")) {
                  localTime = (LocalTime)secondAdapter.read(reader);
               } else {
                  reader.skipValue();
               }
            }

            reader.endObject();
            // These checks run only after endObject, so the whole object has been consumed before
            // a missing field is looked at.
            JsonFieldChecks.requireField(date, "date", reader);
            JsonFieldChecks.requireField(localTime, "time", reader);
            value = LocalDateTime.of(date, localTime);
            break;
         default:
            reader.beginObject();
            ZoneOffset offset = null;

            while(reader.peek() != JsonToken.END_OBJECT) {
               String name = reader.nextName();
               name.getClass();
               if (name.equals("offset")) {
                  offset = (ZoneOffset)secondAdapter.read(reader);
               } else if (name.equals("time")) {
                  time = (LocalTime)firstAdapter.read(reader);
               } else {
                  reader.skipValue();
               }
            }

            reader.endObject();
            JsonFieldChecks.requireField(time, "time", reader);
            JsonFieldChecks.requireField(offset, "offset", reader);
            value = OffsetTime.of(time, offset);
      }

      return value;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      int kind = this.kind;
      TypeAdapter secondAdapter = this.secondAdapter;
      TypeAdapter firstAdapter = this.firstAdapter;
      switch (kind) {
         case 0:
            LocalDateTime dateTime = (LocalDateTime)value;
            writer.beginObject();
            writer.name("date");
            firstAdapter.write(writer, dateTime.toLocalDate());
            writer.name("time");
            secondAdapter.write(writer, dateTime.toLocalTime());
            writer.endObject();
            break;
         default:
            // Time is written before offset, matching the reader's field names, although the
            // reader does not depend on that order.
            OffsetTime offsetTime = (OffsetTime)value;
            writer.beginObject();
            writer.name("time");
            firstAdapter.write(writer, offsetTime.toLocalTime());
            writer.name("offset");
            secondAdapter.write(writer, offsetTime.getOffset());
            writer.endObject();
      }

   }
}
