/*
 * Gson adapter for java.sql.Timestamp that reuses whatever adapter the Gson instance has for
 * java.util.Date. It reads through that adapter and wraps the result, and it writes the Timestamp
 * directly, since a Timestamp is a java.util.Date.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Gson helper for SQL Timestamp.
 */
public final class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
    public static final TypeAdapterFactory factory = new SqlTimestampFactory();

    public final TypeAdapter<Date> delegate;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        // A null from the delegate passes through as null; only getTime is carried over, so
        // precision stays at milliseconds.
        Date date = delegate.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        delegate.write(out, value);
    }

    private static final class SqlTimestampFactory implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                // The adapter is looked up on the Gson instance that asks for it, so the Date
                // format configured there also governs Timestamp text.
                TypeAdapter<Date> realAdapter = gson.getAdapter(Date.class);
                return (TypeAdapter<T>) new SqlTimestampTypeAdapter(realAdapter);
            }
            return null;
        }
    }
}
