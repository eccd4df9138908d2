/*
 * Gson adapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy". A JSON
 * null maps to a null value in both directions. The static factory returns a fresh adapter only
 * for the exact raw type java.sql.Date and returns null for every other type, so Gson moves on to
 * its next factory.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Gson helper for SQL Date.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    /**
     * SimpleDateFormat keeps mutable state, so every parse and format below holds this adapter's
     * lock. It uses the default locale and time zone, so month names follow the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public static final TypeAdapterFactory factory = new SqlDateFactory();

    public SqlDateTypeAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            synchronized (this) {
                // Only the millisecond instant of the parsed value is kept. Text that does not
                // match becomes a JsonSyntaxException that names the text and the JSON path.
                return new Date(dateFormat.parse(s).getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = dateFormat.format(value);
        }
        out.value(dateString);
    }

    private static final class SqlDateFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    }
}
