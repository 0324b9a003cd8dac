/*
 * Robolectric tests drive DataHandler as DataRequestService does: raw JSON goes into a static
 * raw*Data field, then the matching result broadcast is sent. Each helper then waits, either by
 * idling the main looper or through Host.waitFor for work that finishes later. DataHandler's state
 * is static and shared, so setUp and tearDown rebuild and clear it around each test. The tests
 * cover what hasAllData waits for, following and unfollowing through groups and hierarchy nodes,
 * runtime updates, conversations shown in MessagingActivity, and a fresh login.
 */
package com.sellero.utilities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.DataRequestService;
import com.sellero.Host;
import com.sellero.activities.MessagingActivity;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.entities.Conversation;
import com.sellero.utilities.entities.Group;
import com.sellero.utilities.entities.HierarchyNode;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DataHandler's rules: what counts as all data, following and unfollowing, runtime and conversations. */
@RunWith(RobolectricTestRunner.class)
public class DataHandlerTest {

    /**
     * One tree T. Root R holds vehicle 1. Its child A holds vehicles 2 and 3 and has a leaf A1
     * with no vehicles, and its child B holds vehicle 4. Following R therefore covers all four
     * vehicles.
     */
    private static final String HIERARCHY = "[{\"tree_id\":\"T\",\"node_id\":\"R\",\"label\":\"Root\",\"vehicles\":[\"1\"],\"nodes\":["
            + "{\"node_id\":\"A\",\"label\":\"A\",\"vehicles\":[\"2\",\"3\"],\"nodes\":[{\"node_id\":\"A1\",\"label\":\"A1\"}]},"
            + "{\"node_id\":\"B\",\"label\":\"B\",\"vehicles\":[\"4\"]}]}]";

    /**
     * Also called in the middle of aNewLoginStartsWithoutTheLastAccountsConversationsOrBuilds to
     * act as the next login.
     */
    @Before
    public void setUp() {
        // As MapsActivity.onCreate starts it.
        DataHandler.setContext(Host.app());
        DataHandler.initializeReceivers();
    }

    @After
    public void tearDown() {
        // As MapsActivity.onDestroy ends it.
        DataHandler.cleanse();
    }

    /**
     * Builds one vehicle row with label "V" + id; the coordinates are written as Java prints
     * doubles, so 39.7 becomes 39.7.
     */
    private static String vehicle(String id, double lat, double lng) {
        return "{\"id\":\"" + id + "\",\"label\":\"V" + id + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + "}";
    }

    /** The service's vehicle answer, handed over as DataRequestService does. */
    private static void vehicles(String... rows) throws Exception {
        DataHandler.rawVehicleData = new JSONArray("[" + String.join(",", rows) + "]");
        Host.app().sendBroadcast(new Intent(DataRequestService.V_RESULT_RESP));
        // Idling runs the queued receiver on the main looper, so the vehicles are loaded by the
        // time this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fleet() throws Exception {
        vehicles(vehicle("1", 39.7, -105.0), vehicle("2", 39.8, -105.1), vehicle("3", 39.9, -105.2), vehicle("4", 40.0, -105.3));
    }

    private static void groups(String json) throws Exception {
        // Recorded broadcasts are cleared first, so the wait below can only end on a GROUPS_READY
        // sent for this call, not an earlier one.
        shadowOf(Host.app()).clearBroadcastIntents();
        DataHandler.rawGroupData = new JSONArray(json);
        Host.app().sendBroadcast(new Intent(DataRequestService.G_RESULT_RESP));
        // The first test passes a group without group_id and still expects this wait to end, so
        // GROUPS_READY must be sent even when the build fails.
        Host.waitFor("the groups", () -> shadowOf(Host.app()).getBroadcastIntents().stream()
                .anyMatch(i -> DataHandler.GROUPS_READY.equals(i.getAction())));
    }

    private static void hierarchies() throws Exception {
        DataHandler.rawHierarchyData = new JSONArray(HIERARCHY);
        Host.app().sendBroadcast(new Intent(DataRequestService.H_RESULT_RESP));
        // Waits until tree T appears among the hierarchy nodes, which is where the hierarchy build
        // stores its result.
        Host.waitFor("the hierarchies", () -> DataHandler.getAllHierarchyNodes().containsKey("T"));
    }

    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    private static Set<String> followed() {
        // Vehicles followed directly or through a followed group or node, with their positions.
        // Compare getFollowedVehicles in the group test, which also keeps vehicle 0, a vehicle
        // with no position.
        return DataHandler.getExtrapolatedFollowList().keySet();
    }

    @Test
    public void hasAllDataWaitsForTheVehiclesAndWhatTheAccountMaySee() throws Exception {
        assertFalse(DataHandler.hasAllData());
        fleet();
        assertTrue(DataHandler.hasAllData());

        // Turning on group access while no groups are loaded makes hasAllData false again, even
        // with every vehicle present.
        DataHandler.setGroupAccess(true);
        assertFalse(DataHandler.hasAllData());
        // A group without its group_id fails the build: the groups stay unloaded.
        groups("[{\"label\":\"No id\",\"members\":[]}]");
        assertFalse(DataHandler.hasAllData());
        groups("[{\"group_id\":\"G\",\"label\":\"G\",\"members\":[{\"id\":\"1\"}]}]");
        assertTrue(DataHandler.hasAllData());

        DataHandler.setHierarchyAccess(true);
        assertFalse(DataHandler.hasAllData());
        DataHandler.setGroupAccess(false);
        // With groups loaded but hierarchies not yet, turning off group access still leaves the
        // missing hierarchies.
        assertFalse(DataHandler.hasAllData());
        hierarchies();
        // The tree being present in the node map does not yet mean hasAllData is true, so this
        // waits again.
        Host.waitFor("all data", DataHandler::hasAllData);
        DataHandler.setGroupAccess(true);
        // Turning group access back on keeps hasAllData true, because the groups loaded earlier
        // are still there.
        assertTrue(DataHandler.hasAllData());
    }

    @Test
    public void unstarringAVehicleOfAStarredGroupKeepsTheOtherMembersStarred() throws Exception {
        // Vehicle 0 has no position yet.
        vehicles(vehicle("1", 39.7, -105.0), vehicle("2", 39.8, -105.1), "{\"id\":\"0\",\"label\":\"V0\"}");
        groups("[{\"group_id\":\"G\",\"label\":\"G\",\"members\":[{\"id\":\"1\"},{\"id\":\"2\"},{\"id\":\"0\"}]}]");
        Group group = DataHandler.getAllGroups().get("G");
        // Cleared so that only broadcasts caused by followGroup are counted below.
        shadowOf(Host.app()).clearBroadcastIntents();

        DataHandler.followGroup(group);
        // Vehicle 0 has no position, so it is left out of the extrapolated list although it is a
        // member.
        assertEquals(set("1", "2"), followed());
        // The vehicle rows that changed are told so.
        Set<String> updated = new HashSet<>();
        for (Intent i : shadowOf(Host.app()).getBroadcastIntents()) {
            if (SingleClusterVehicle.V_UPDATE.equals(i.getAction())) {
                // Each V_UPDATE broadcast names its vehicle in the "id" extra.
                updated.add(i.getStringExtra("id"));
            }
        }
        assertEquals(set("1", "2"), updated);

        DataHandler.unfollowVehicles(DataHandler.getVehicle("1"));
        assertFalse(DataHandler.isFollowingGroup(group));
        assertEquals(set("2"), followed());
        // Unfollowing one member drops the group follow; the other members, including 0, stay
        // followed one by one.
        assertEquals(set("2", "0"), DataHandler.getFollowedVehicles().keySet());

        DataHandler.unfollowAll();
        assertTrue(followed().isEmpty());
    }

    @Test
    public void unstarringANodeUnstarsItsChainUpToTheRoot() throws Exception {
        fleet();
        hierarchies();
        HierarchyNode root = DataHandler.getNode("R", "T");
        HierarchyNode a = DataHandler.getNode("A", "T");
        assertSame(a, DataHandler.getNode("A1", "T").getParent());
        assertSame(root, DataHandler.getNode("A1", "T").getRoot());

        // Following the root follows every node below it, and with them all four vehicles.
        DataHandler.followHierarchyNodes(root);
        assertEquals(set("R", "A", "A1", "B"), DataHandler.getFollowedHierarchyNodes().get("T"));
        assertEquals(set("1", "2", "3", "4"), followed());

        // The star of node A: A, its child and the root go; the root's own vehicle stays starred.
        DataHandler.unfollowHierarchyNodeChain(a, false);
        assertEquals(set("B"), DataHandler.getFollowedHierarchyNodes().get("T"));
        assertFalse(root.isFollowed());
        assertEquals(set("1", "4"), followed());

        // Unstarring a vehicle of a starred node unstars the chain but keeps the node's other vehicles.
        DataHandler.followHierarchyNodes(root);
        // Vehicle 2 belongs to A, so A, A1 and R lose their stars. Vehicle 3 stays followed on its
        // own, 1 stays followed as the root's vehicle, and 4 stays followed through B.
        DataHandler.unfollowVehicles(DataHandler.getVehicle("2"));
        assertEquals(set("B"), DataHandler.getFollowedHierarchyNodes().get("T"));
        assertEquals(set("1", "3", "4"), followed());
    }

    @Test
    public void aRefreshKeepsTheRuntimeAndSkipsRowsWithoutAnId() throws Exception {
        List<String> available = new ArrayList<>();
        DataHandler.setDataListener((type, id) -> available.add(type + " " + id));
        // The row without an id is skipped, so only vehicle 1 is loaded.
        vehicles(vehicle("1", 39.7, -105.0), "{\"label\":\"No id\",\"latitude\":39.0,\"longitude\":-105.0}");
        assertEquals(set("1"), DataHandler.getAllVehicles().keySet());

        Intent runtime = new Intent(DataRequestService.V_RUN_TIME_RESP);
        Host.app().sendBroadcast(runtime.putExtra("data", "{\"id\":\"1\",\"runtime_lifetime\":\"\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // An empty runtime_lifetime reports nothing to the listener.
        assertTrue(available.isEmpty());
        // The same intent is sent again; putExtra replaces the earlier "data" value.
        Host.app().sendBroadcast(runtime.putExtra("data", "{\"id\":\"1\",\"runtime_lifetime\":\"12.5\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("RUNTIME 1"), available);

        // A fresh vehicle answer moves the vehicle to 39.8 but keeps the runtime that came from
        // the separate runtime broadcast.
        vehicles(vehicle("1", 39.8, -105.0));
        assertEquals(39.8, DataHandler.getVehicle("1").getLatitude(), 0);
        assertEquals("Total runtime: 12.5hrs", DataHandler.getVehicle("1").getFormattedRunTime());
    }

    /**
     * One direct, non-broadcast conversation holding a single user message, whose time equals the
     * conversation's last-message time.
     */
    private static String direct(String phone, String name, String at, String text) {
        return "{\"broadcast\":false,\"phone_number\":\"" + phone + "\",\"name\":\"" + name + "\",\"last_message_gmt\":\"" + at
                + "\",\"messages\":[{\"from_type\":\"is_user\",\"username\":\"dispatch\",\"message\":\"" + text
                + "\",\"inserted_gmt\":\"" + at + "\"}]}";
    }

    private static void conversations(String json) throws Exception {
        DataHandler.rawConversationData = new JSONArray(json);
        Host.app().sendBroadcast(new Intent(DataRequestService.MESSAGES_RESP));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tenDigitNumbersKeepConversationsApartAndEachOpensWithItsOwnMessages() throws Exception {
        String answer = "[" + direct("3035550112", "Maria Lopez", "2016-01-31T13:45:00-0700", "To Maria")
                + "," + direct("3035550199", "James Carter", "2016-01-31T14:00:00-0700", "To James")
                // An unreadable date skips only that conversation.
                + "," + direct("3035550144", "Lee Brooks", "yesterday", "To Lee") + "]";
        conversations(answer);
        // A second answer refreshes the conversations it names.
        conversations(answer);
        List<String> ids = new ArrayList<>();
        for (Conversation c : DataHandler.getConversations()) {
            ids.add(c.getId());
        }
        // The ten-digit numbers are the conversation ids and keep the two conversations apart;
        // sending the answer twice still leaves two, in answer order.
        assertEquals(Arrays.asList("3035550112", "3035550199"), ids);

        MessagingActivity messaging = Robolectric.buildActivity(MessagingActivity.class).setup().get();
        ListView list = messaging.findViewById(R.id.convo_list);
        Host.waitFor("the conversations", () -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The messages list is checked for null because it may not be in the layout until a
        // conversation is opened.
        Host.waitFor("the messages", () -> messaging.findViewById(R.id.messages_list) != null
                && ((ListView) messaging.findViewById(R.id.messages_list)).getChildCount() == 1);
        assertEquals("Maria Lopez", messaging.getSupportActionBar().getTitle());
        View message = ((ListView) messaging.findViewById(R.id.messages_list)).getChildAt(0);
        assertEquals("To Maria", ((TextView) message.findViewById(R.id.message_text_tv)).getText().toString());
    }

    @Test
    public void aNewLoginStartsWithoutTheLastAccountsConversationsOrBuilds() throws Exception {
        conversations("[" + direct("3035550112", "Maria Lopez", "2016-01-31T13:45:00-0700", "To Maria") + "]");
        fleet();
        groups("[{\"group_id\":\"G\",\"label\":\"G\",\"members\":[{\"id\":\"1\"}]}]");
        hierarchies();
        // The first account must reach ALL_READY before logging out, so the test below starts from
        // a state where everything was ready.
        Host.waitFor("all ready", () -> allReady());

        // Log out, and log in again as MapsActivity.onCreate starts it.
        DataHandler.cleanse();
        setUp();
        assertTrue(DataHandler.getConversations().isEmpty());
        // The new account's groups are built before its hierarchies: not all is ready.
        groups("[{\"group_id\":\"G\",\"label\":\"G\",\"members\":[{\"id\":\"1\"}]}]");
        // The groups build is read by reflection, since its FINISHED status is the point at which
        // any ALL_READY it might send would already have gone out.
        AsyncTask<?, ?, ?> build = (AsyncTask<?, ?, ?>) staticField("groupsBuild");
        Host.waitFor("the groups build", () -> build.getStatus() == AsyncTask.Status.FINISHED);
        // groups() cleared the recorded broadcasts, so only an ALL_READY sent during the new login
        // could count here.
        assertFalse(allReady());
    }

    private static boolean allReady() {
        return shadowOf(Host.app()).getBroadcastIntents().stream().anyMatch(i -> DataHandler.ALL_READY.equals(i.getAction()));
    }

    /**
     * Reads a private static field of DataHandler by name; renaming that field breaks this test.
     */
    private static Object staticField(String name) throws ReflectiveOperationException {
        Field field = DataHandler.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
