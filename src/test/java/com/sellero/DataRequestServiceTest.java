/*
 * Robolectric tests that run DataRequestService, one intent at a time, against the API replacement
 * reached through Host, with the dispatch login. The group test takes one cache file through four
 * states and checks each time whether the groups came from the file or from the server. The
 * message test sets the default locale to French for the length of one request.
 */
package com.sellero;

import android.content.Intent;

import com.sellero.utilities.DataHandler;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * DataRequestService's group cache: a day-fresh file saves the request, a stale or empty one does not; the message
 * history's days go out as the API reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRequestServiceTest {

    private String session;

    @Before
    public void setUp() throws Exception {
        // Logs in against the API replacement, which Host.session starts if it is not already
        // running.
        session = Host.session("dispatch", "fleet123");
        DataHandler.setUsername("dispatch");
    }

    /** Runs a group request as MapsActivity sends it and gives the groups handed on. */
    private JSONArray groups() {
        Intent request = new Intent(DataRequestService.GRPS_REQ).putExtra("session", session);
        // Runs create, the one intent and destroy synchronously, so rawGroupData is set by the
        // time this returns.
        Robolectric.buildIntentService(DataRequestService.class, request).create().handleIntent().destroy();
        return DataHandler.rawGroupData;
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void groupsComeFromADayFreshCacheElseFromTheServer() throws Exception {
        File cache = new File(Host.app().getFilesDir(), "dispatchgroups");
        // The first request gets the server's two groups and writes them to the cache file.
        assertEquals(2, groups().length());
        assertEquals(2, new JSONArray(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8)).length());

        // A file written just now is fresh, so its one group comes back instead of the server's
        // two.
        write(cache, "[{\"group_id\":\"9\",\"label\":\"Cached\",\"members\":[]}]");
        assertEquals("Cached", groups().getJSONObject(0).getString("label"));

        // The file is set 25 hours back, past a day, so it counts as stale and the server's two
        // groups return.
        cache.setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertEquals(2, groups().length());

        // An empty array is passed over even though the file is fresh.
        write(cache, "[]");
        assertEquals(2, groups().length());
    }

    @Test
    public void messageHistoryIsAskedForInEnglishDatesWhateverTheDeviceLocale() throws Exception {
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            DataHandler.setSessionKey(session);
            // Cleared first, so the check below passes only if this request fills it.
            DataHandler.rawConversationData = null;
            Robolectric.buildIntentService(DataRequestService.class, new Intent(DataRequestService.MESSAGES_REQ).putExtra("session", session)).create().handleIntent().destroy();
            assertEquals(2, DataHandler.rawConversationData.length());
        } finally {
            // Restored in finally, so later tests run under the device locale even when the
            // assertion fails.
            Locale.setDefault(device);
        }
    }
}
