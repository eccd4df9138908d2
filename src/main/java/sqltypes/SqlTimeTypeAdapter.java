/*
 * Gson adapter that reads and writes java.sql.Time as 12-hour text with seconds and an AM/PM
 * marker. A JSON null maps to a null value in both directions. The static factory returns a fresh
 * adapter only for the exact raw type java.sql.Time and null otherwise.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Gson helper for SQL Time.
 */
public final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
    /**
     * Parse and format both run under this adapter's lock because the formatter keeps mutable
     * state. For example, with an English locale, 14:05:09 is written as "02:05:09 PM".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    public static final TypeAdapterFactory factory = new SqlTimeFactory();

    public SqlTimeTypeAdapter() {
    }

    @Override
    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            synchronized (this) {
                // Parsing only a time sets the unset fields to the epoch day, so the resulting
                // Time holds just the time of day, measured in the default time zone.
                Date date = timeFormat.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            timeString = timeFormat.format(value);
        }
        out.value(timeString);
    }

    private static final class SqlTimeFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    }
}
