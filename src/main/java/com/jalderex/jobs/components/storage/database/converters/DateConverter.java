/*
 * Room type converters that map a Date to its epoch-millisecond Long and back, passing null
 * through unchanged in both directions.
 */
package com.jalderex.jobs.components.storage.database.converters;

import androidx.room.TypeConverter;

import java.util.Date;

public final class DateConverter {
    @TypeConverter
    public final Long dateToTimestamp(Date value) {
        if (value == null) {
            return null;
        }
        return value.getTime();
    }

    @TypeConverter
    public final Date timestampToDate(Long value) {
        if (value == null) {
            return null;
        } else {
            return new Date(value);
        }
    }
}
