package sqltypes;

import gson.Gson;
import gson.JsonSyntaxException;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;

import app.typetoken.TypeToken;

import gsonstream.JsonReader;
import gsonstream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Gson helper for SQL Date.
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Uses the default locale and time zone. SimpleDateFormat is not thread-safe, so every use
     * locks on this adapter.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public static final TypeAdapterFactory factory = new SqlDateFactory();

    public SqlDateTypeAdapter() {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.n0() == 9) {
            in.j0();
            return null;
        }
        String s = in.l0();
        try {
            synchronized (this) {
                // The pattern has no time fields, so the value is midnight of that day in the
                // default time zone.
                return new Date(dateFormat.parse(s).getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.Z(), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.S();
            return;
        }
        String dateString;
        synchronized (this) {
            dateString = dateFormat.format(value);
        }
        out.f0(dateString);
    }

    private static final class SqlDateFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Exact class match only. Null for any other type lets Gson try other factories.
            return type.a == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    }
}
