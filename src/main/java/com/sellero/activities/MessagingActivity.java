/*
 * Hosts a two-level SMS screen: a conversation list fragment in the fragment container, and a
 * message fragment that replaces it when a conversation is chosen. Choosing a conversation pushes
 * the replace onto the back stack and titles the toolbar with the conversation ID. Back and Up
 * undo the replace and restore the list title. The static timeAgo helpers turn a past instant into
 * a short relative phrase built from its largest nonzero unit.
 */
package com.sellero.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.sellero.mobile.R;
import com.sellero.utilities.fragments.Conversations;
import com.sellero.utilities.fragments.Messages;
import com.splunk.mint.Mint;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MessagingActivity extends AppCompatActivity implements Conversations.OnConversationSelectedListener,
                                                                    Messages.OnMessageInteractionListener {
    private final static String TAG = "gpsidv:convos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.logEvent("Messaging opened");
        setContentView(R.layout.activity_messaging);
        Conversations convos = new Conversations();
        // Added without addToBackStack, so the list itself is never popped, and an empty back
        // stack means the list is showing. A recreated activity gets its fragments back from the
        // saved state, so the list is added only on a fresh start.
        if (savedInstanceState == null) {
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, convos)
                    .commit();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.sms_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SMS Conversations");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // An empty back stack means the conversation list is showing, so back leaves the activity.
        if(getFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
        // Undoes the replace made in onConversationSelected, which brings the list back in place
        // of the messages.
        getFragmentManager().popBackStackImmediate();
        // Restores the list title that onConversationSelected replaced with the conversation ID.
        getSupportActionBar().setTitle("SMS Conversations");
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This is called when the Home (Up) button is pressed in the action bar.
        onBackPressed();
        // Returning true reports the Up navigation as handled, so the support library takes no
        // further action.
        return true;
    }

    @Override
    public void onConversationSelected(String convoID) {
        Messages messageList = new Messages();
        Bundle b = new Bundle();
        // The conversation ID travels in the fragment's arguments under the key "id".
        b.putString("id", convoID);
        messageList.setArguments(b);
        // Without addToBackStack below, back and Up could not undo this replace and return to the
        // list.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, messageList)
                .addToBackStack(null)
                .commit();
        getSupportActionBar().setTitle(convoID);

    }

    @Override
    public void onMessageInteraction(String message) {
        Log.d(TAG, "Selected message: " + message);
    }

    @Override
    public void setTitleBarOnMessagesEnter(String titleBarOnMessagesEnter) {
        // Overwrites whatever title is showing, including the conversation ID set on selection.
        getSupportActionBar().setTitle(titleBarOnMessagesEnter);
    }

    /**
     * Reports only the largest nonzero whole unit, with truncation: a difference of 90 minutes
     * gives "1 hour ago", and 36 hours gives "1 day ago".
     */
    public static String timeAgo(Calendar historical) {

        Calendar now = Calendar.getInstance();

        String resultString = "";
        // A future instant gives a negative difference, so no unit is above zero and the result is
        // "moments ago", as it is for anything under one second.
        long timeDifferenceMS = now.getTimeInMillis() - historical.getTimeInMillis();

        long timeDifferenceSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDifferenceMS);
        long timeDifferenceMinutes = TimeUnit.MILLISECONDS.toMinutes(timeDifferenceMS);
        long timeDifferenceHours = TimeUnit.MILLISECONDS.toHours(timeDifferenceMS);
        long timeDifferenceDays = TimeUnit.MILLISECONDS.toDays(timeDifferenceMS);

        if (timeDifferenceDays > 0) {
            resultString += (String.valueOf(timeDifferenceDays) + " " + pluralize("day", timeDifferenceDays) + " ago");
        }
        else if (timeDifferenceHours > 0) {
            resultString = String.valueOf(timeDifferenceHours) + " " + pluralize("hour", timeDifferenceHours) + " ago";
        }
        else if (timeDifferenceMinutes > 0) {
            resultString = String.valueOf(timeDifferenceMinutes) + " " + pluralize("minute", timeDifferenceMinutes) + " ago";
        }
        else if (timeDifferenceSeconds > 0) {
            resultString = String.valueOf(timeDifferenceSeconds) + " " + pluralize("second", timeDifferenceSeconds) + " ago";
        }
        else {
            resultString = "moments ago";
        }

        return resultString;
    }

    /**
     * Converts to a Calendar and delegates; only the millisecond difference is used, so the
     * calendar's zone does not change the result.
     */
    public static String timeAgo(Date historical) {

        Calendar historicalCalendar = Calendar.getInstance();
        historicalCalendar.setTime(historical);

        return timeAgo(historicalCalendar);
    }

    private static String pluralize(String word, long count) {

        // Counts above 1 take an "s", so 2 gives "days" and 1 stays "day"; timeAgo only calls this
        // with counts of 1 or more.
        if(count > 1) {
            return word + "s";
        }

        return word;
    }
}
