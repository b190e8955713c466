/*
 * Room converters that store a Date as epoch milliseconds and read it back, passing null through
 * in both directions.
 */
package converters;

import androidx.room.TypeConverter;
import java.util.Date;

/** Room converter for the inbox table's DATE and EXPIRY_DATE columns (milliseconds). */
public final class DateConverter {
    private DateConverter() {
    }

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
