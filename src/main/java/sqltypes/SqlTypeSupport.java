/*
 * Checks once, when the class loads, whether java.sql.Date can be loaded, and publishes the result
 * together with the matching Gson pieces: two DateType bridges for DefaultDateTypeAdapter and the
 * three factories of this package. When the class is missing, all five references are null, so
 * callers must check sqlTypesSupported before using any of them.
 */
package sqltypes;

import com.google.gson.TypeAdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Checks whether the java.sql types are available and, if so,
 * holds the date types and adapter factories for them.
 */
public final class SqlTypeSupport {
    public static final boolean sqlTypesSupported;
    public static DefaultDateTypeAdapter.DateType dateFactory;
    public static DefaultDateTypeAdapter.DateType timestampFactory;
    public static TypeAdapterFactory sqlDateFactory;
    public static TypeAdapterFactory sqlTimeFactory;
    public static TypeAdapterFactory sqlTimestampFactory;

    static {
        boolean sqlTypesSupport;
        try {
            // A ClassNotFoundException only marks the types as unavailable and does not propagate.
            Class.forName("java.sql.Date");
            sqlTypesSupport = true;
        } catch (ClassNotFoundException e) {
            sqlTypesSupport = false;
        }
        sqlTypesSupported = sqlTypesSupport;

        if (sqlTypesSupport) {
            dateFactory = new DateBridge();
            timestampFactory = new TimestampBridge();

            sqlDateFactory = SqlDateTypeAdapter.factory;
            sqlTimeFactory = SqlTimeTypeAdapter.factory;
            sqlTimestampFactory = SqlTimestampTypeAdapter.factory;
        } else {
            dateFactory = null;
            timestampFactory = null;

            sqlDateFactory = null;
            sqlTimeFactory = null;
            sqlTimestampFactory = null;
        }
    }

    /**
     * Lets DefaultDateTypeAdapter produce java.sql.Date by wrapping the millisecond instant of the
     * java.util.Date it parsed.
     */
    private static final class DateBridge extends DefaultDateTypeAdapter.DateType {
        DateBridge() {
            super(Date.class);
        }

        @Override
        public final java.util.Date deserialize(java.util.Date value) {
            return new Date(value.getTime());
        }
    }

    /**
     * Works the same way for Timestamp: the parsed instant is rewrapped, so nanoseconds beyond
     * milliseconds are zero.
     */
    private static final class TimestampBridge extends DefaultDateTypeAdapter.DateType {
        TimestampBridge() {
            super(Timestamp.class);
        }

        @Override
        public final java.util.Date deserialize(java.util.Date value) {
            return new Timestamp(value.getTime());
        }
    }
}
