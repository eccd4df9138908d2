/*
 * Makes a shared DateFormat usable from several threads by serializing every format and parse call
 * on the wrapped formatter. Formatting reuses one StringBuffer and one FieldPosition under the
 * same lock, so no per-call buffers are allocated.
 */
package app.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ThreadSafeDateFormatter {

    public final DateFormat formatter;
    public final StringBuffer formatterBuffer;
    public final FieldPosition position;

    public ThreadSafeDateFormatter(SimpleDateFormat formatter) {
        this.formatter = formatter;
        // Capacity 12 is only the initial size; the buffer grows for longer output such as the RFC
        // pattern.
        this.formatterBuffer = new StringBuffer(12);
        this.position = new FieldPosition(0);
    }

    /**
     * The buffer is cleared and read back to a String while still inside the lock, so another
     * thread can never see or overwrite half-written output.
     */
    public String format(Date date) {
        String formatted;
        synchronized (formatter) {
            StringBuffer stringBuffer = formatterBuffer;
            stringBuffer.setLength(0);
            formatted = formatter.format(date, stringBuffer, position).toString();
        }
        return formatted;
    }

    /**
     * Uses the same lock as format, because DateFormat keeps internal calendar state that both
     * operations change. Unparseable input throws ParseException to the caller.
     */
    public Date parse(String source) throws ParseException {
        Date parsed;
        synchronized (formatter) {
            parsed = formatter.parse(source);
        }
        return parsed;
    }
}
