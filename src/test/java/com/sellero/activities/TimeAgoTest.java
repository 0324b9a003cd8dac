/*
 * Checks MessagingActivity.timeAgo against calendars moved back from the current time.
 */
package com.sellero.activities;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The "... ago" of the conversation and message rows: the largest whole unit, plural above one. */
public class TimeAgoTest {

    /**
     * Subtracts amount from the given field of the current time, so a negative amount gives a time
     * in the future.
     */
    private static Calendar ago(int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.add(field, -amount);
        return c;
    }

    @Test
    public void givesTheLargestWholeUnit() {
        // 50 hours rounds down to 2 whole days, and 90 seconds to 1 minute, which drops the plural
        // s.
        assertEquals("2 days ago", MessagingActivity.timeAgo(ago(Calendar.HOUR_OF_DAY, 50)));
        assertEquals("1 minute ago", MessagingActivity.timeAgo(ago(Calendar.SECOND, 90)));
        assertEquals("5 seconds ago", MessagingActivity.timeAgo(ago(Calendar.SECOND, 5)));
        assertEquals("moments ago", MessagingActivity.timeAgo(ago(Calendar.MINUTE, -1)));
    }
}
