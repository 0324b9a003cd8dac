/*
 * Holds a message's text, sender and parsed timestamp, and sorts messages chronologically by that
 * timestamp.
 */
package com.sellero.utilities.entities;

import android.support.annotation.NonNull;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Message implements Comparable
{
    private static final String TAG = "gpsidv:MSG";

    private String message;
    private Calendar dateTime;
    private String sender;

    public Message(String message, String dateTime, String sender)
    {
        try {
            this.message = message;
            this.sender = sender;

            // The timestamp must end with a numeric zone offset such as +0000, and it is parsed in
            // the default locale.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            // Created before parsing, so on failure dateTime keeps the current time.
            this.dateTime = Calendar.getInstance();
            this.dateTime.setTime(formatter.parse(dateTime));
        } catch (ParseException e) {
            // Only the parse failure is logged; text and sender were set before parsing and are
            // kept.
            Log.e(TAG,e.getMessage() + "|--| unable to parse date time string for message");
        }
    }

    public String getMessage() {
        return message;
    }

    public Calendar getDateTime() {
        return dateTime;
    }

    public String getSender() {
        return sender;
    }

    @Override
    public int compareTo(@NonNull Object another)
    {
        // Earlier timestamps sort first; an argument that is not a Message throws
        // ClassCastException.
        Message nm = (Message) another;
        return dateTime.compareTo(nm.dateTime);
    }
}
