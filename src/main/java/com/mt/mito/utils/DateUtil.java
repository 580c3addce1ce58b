package com.mt.mito.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Hands out successive days as yyyy-MM-dd (the form the server takes as theDate), starting today.
 */
public class DateUtil {
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the instance is built, so the first next() gives the build day, not the day of
     * the call.
     */
    private final Calendar calendar = Calendar.getInstance();
    private boolean started;

    /**
     * Today on the first call, then one day later on each further call.
     */
    public String next() {
        if (started) {
            // Skipped on the first call so today comes first; adding to DAY_OF_MONTH rolls the
            // last day of a month into the first of the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        started = true;
        return format.format(calendar.getTime());
    }
}
