/*
 * Tests the SMS messaging screen. One test opens it from drawer row 4, waits for the conversation
 * list to fill, drills into one conversation's messages and backs out; the other rebuilds the
 * screen as a rotation would. Each test gets Host.server and location permission in setUp and ends
 * the map in tearDown. Lists are polled with Host.waitFor because their rows arrive after the
 * screen has been built.
 */
package com.sellero.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.Host;
import com.sellero.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagingActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Host.grantLocation();
    }

    @After
    public void tearDown() {
        Host.endMap();
    }

    /**
     * Returns the text of a TextView inside a list row. The cast fails if the id names another
     * kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConversationsWhenTheyArriveAndATapOpensItsMessages() {
        MapsActivity map = Host.start("dispatch", "fleet123");
        Host.menuRow(map, 4).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        // The screen opens before the service has fetched the conversations (the drawer starts both at once).
        MessagingActivity messaging = Robolectric.buildActivity(MessagingActivity.class, started).setup().get();
        assertEquals("SMS Conversations", messaging.getSupportActionBar().getTitle());
        ListView conversations = messaging.findViewById(R.id.convo_list);
        // Exactly two rows are expected: a direct conversation first, then a broadcast to three
        // recipients.
        Host.waitFor("the conversations", () -> conversations.getChildCount() == 2);

        View direct = conversations.getChildAt(0);
        assertEquals("Maria Lopez", text(direct, R.id.recipient_tv));
        assertEquals("1 hour ago", text(direct, R.id.date_time_text));
        assertEquals("On my way, 20 minutes out.", text(direct, R.id.latest_message_snippet));
        View broadcast = conversations.getChildAt(1);
        assertEquals("Maria, Priya, Van 9", text(broadcast, R.id.recipient_tv));
        assertEquals("3", text(broadcast, R.id.number_of_recipients_indicator));
        assertEquals("Copy.", text(broadcast, R.id.latest_message_snippet));

        // Tapping the direct row swaps in the messages list. The wait checks that the list exists
        // before counting, since findViewById returns null while it is absent.
        conversations.performItemClick(direct, 0, 0);
        Host.waitFor("the messages", () -> messaging.findViewById(R.id.messages_list) != null
                && ((ListView) messaging.findViewById(R.id.messages_list)).getChildCount() == 2);
        assertEquals("Maria Lopez", messaging.getSupportActionBar().getTitle());
        ListView messages = messaging.findViewById(R.id.messages_list);
        View first = messages.getChildAt(0);
        assertEquals("dispatch", text(first, R.id.message_sender_tv));
        assertEquals("Maria, please head to the north customer site.", text(first, R.id.message_text_tv));
        assertEquals("1 hour ago", text(first, R.id.date_time_text));
        assertEquals("Maria Lopez", text(messages.getChildAt(1), R.id.message_sender_tv));

        // The first back press returns to the conversation list and keeps the screen open. Only
        // the second back press finishes it.
        messaging.onBackPressed();
        Host.waitFor("the list back", () -> messaging.findViewById(R.id.convo_list) != null);
        assertEquals("SMS Conversations", messaging.getSupportActionBar().getTitle());
        assertFalse(messaging.isFinishing());
        messaging.onBackPressed();
        assertTrue(messaging.isFinishing());
    }

    @Test
    public void aRecreatedScreenShowsOneConversationList() {
        // A rotation: the screen is made again from its saved state, which brings back its list.
        ActivityController<MessagingActivity> controller = Robolectric.buildActivity(MessagingActivity.class).setup().recreate();
        // A single child in fragment_container shows that the recreated screen did not add a
        // second list on top of the restored one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.fragment_container)).getChildCount());
        // Pauses, stops and destroys the controller so the screen ends with the test.
        controller.pause().stop().destroy();
    }
}
