/*
 * Holds the app's session data in static fields: vehicles, groups, hierarchy trees, driver
 * conversations, follow and filter state, login values and map settings. After setContext,
 * initializeReceivers registers one receiver per DataRequestService result action. Vehicle and
 * conversation results are parsed inside the receiver, while group and hierarchy results are built
 * by AsyncTasks on the thread pool. Each path ends by broadcasting its *_READY action, and
 * ALL_READY goes out once both the group and hierarchy tasks have finished. Follow calls only edit
 * id lists, and extrapolateFollowed turns them into one vehicle map, broadcasting V_UPDATE for
 * each vehicle that changed.
 */
package com.sellero.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sellero.DataRequestService;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.listener.IOnDataAvailableListener;
import com.sellero.utilities.entities.Conversation;
import com.sellero.utilities.entities.Group;
import com.sellero.utilities.entities.HierarchyNode;
import com.sellero.utilities.entities.Message;
import com.sellero.utilities.exceptions.NoSelectedVehicleException;
import com.sellero.utilities.exceptions.ObjectNotFoundException;
import com.splunk.mint.Mint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder; the private constructor blocks instances, so every caller shares this state
 * until cleanse resets it.
 */
public class DataHandler {
    private static final String TAG = "gpsidv:DH";
    /**
     * Used only by the runtime receiver, which calls it with the vehicle id; it stays null until
     * setDataListener runs.
     */
    private static IOnDataAvailableListener dataListener;

    //events that data handler fires
    public final static String ALL_READY = "com.gpsi.intent.action.ALL_READY";
    /**
     * Actions this class broadcasts through the stored context: VEHICLES_READY after each vehicle
     * merge, GROUPS_READY and HIERARCHIES_READY after a successful build, MESSAGES_READY after
     * conversations are parsed.
     */
    public final static String VEHICLES_READY = "com.gpsi.intent.action.VEHICLES_READY";
    public final static String GROUPS_READY = "com.gpsi.intent.action.GROUPS_READY";
    public final static String HIERARCHIES_READY = "com.gpsi.intent.action.HIERARCHIES_READY";
    public final static String MESSAGES_READY = "com.gpsi.intent.action.MESSAGES_READY";

    //receivers for various data
    private static DRSVehicleResponseReceiver vreceiver;
    /**
     * initializeReceivers creates a new instance for each of these fields, and cleanse unregisters
     * the instances held here.
     */
    private static DRSGroupResponseReceiver greceiver;
    private static DRSHierarchyResponseReceiver hreceiver;
    private static DRSRuntimeResponseReceiver rreceiver;
    private static DRSConversationResponseReceiver creceiver;


    //raw data dump from API
    public static JSONArray rawVehicleData = null;
    /**
     * Read by the receivers and build tasks; vehicle, group and hierarchy arrays are replaced with
     * empty arrays once parsed so the parsed JSON can be freed.
     */
    public static JSONArray rawGroupData = null;
    public static JSONArray rawHierarchyData = null;
    public static JSONArray rawConversationData = null;

    /**
     * One root per tree id; if two raw entries share a tree id, the later one replaces the earlier
     * root.
     */
    private static Map<String,HierarchyNode> rootNodes = new HashMap<>(); //allows easy lookup of hierarchy roots by tree id
    /**
     * Keyed by uid and filled with putAll, so vehicles from earlier responses stay until cleanse
     * replaces the map.
     */
    private static Map<String,SingleClusterVehicle> allVehicles = new HashMap<>();
    private static Map<String,Group> allGroups = new HashMap<>(); //optional data
    /**
     * Replaced as a whole when a hierarchy build succeeds, so readers never see a half-built map.
     */
    private static Map<String,HashMap<String,HierarchyNode>> allHierarchyNodes = new HashMap<>(); //optional data //<HRCHY_ID,<NODE_ID,NODE>>

    //follow operation ... lists of key values representing elements that are followed by the user
    private static Map<String,SingleClusterVehicle> followedVehiclesExtrapolated = new HashMap<>();
    private static List<String> followedVehicles = new ArrayList<>(); //list of uid
    private static List<String> followedGroups = new ArrayList<>(); //list of group_id
    /**
     * A followed node's descendants are stored next to it, so membership is checked per node id,
     * not by walking the tree.
     */
    private static Map<String,HashSet<String>> followedHierarchyNodes = new HashMap<>(); //<HRCHY_ID,[NODE_ID,etc...]>

    //filtered lists for vechile map
    private static Map<String,SingleClusterVehicle> filteredVehicles = new HashMap<>(); //list of vehicles to map
    /**
     * The three filter maps are filled and cleared only by callers; follow operations never touch
     * them.
     */
    private static Map<String,Group> filteredGroups = new HashMap<>(); //list of groups to map
    private static Map<String,HierarchyNode> filteredHierarchyNodes = new HashMap<>(); //list of hierarchies to map

    //List of all the message conversations with drivers
    private static ArrayList<Conversation> conversations = new ArrayList<>(); //list of all conversations

    //data cache
    private static String sessionKey;
    /**
     * Must be set before initializeReceivers, the build tasks or any follow change, since each of
     * these broadcasts through it; cleanse sets it to null.
     */
    private static Context context;
    private static String password;
    private static String username;
    private static String selectedVehicle = null; //selected vehicle

    //core flags
    private static boolean pinLabels = true;
    private static boolean displayDriverName = false;
    private static boolean trafficEnabled;
    private static boolean hideUnfocusedVehicles;
    private static boolean followingFocusedVehicles; //follow vehicles on the map
    private static boolean mapUIVisible; //is the map ui currently visible

    //flags
    private static boolean clean = false; //has data handler been cleansed?
    /**
     * Together with groupsLoaded and hierarchiesLoaded, these decide what hasAllData waits for.
     */
    private static boolean groupAccess; //does account have access to groups
    private static boolean hierarchyAccess; //does account have access to hierarchies
    private static boolean groupsLoaded = false; //have groups been loaded into memory yet?
    private static boolean hierarchiesLoaded = false; //have hierarchies been loaded into memory yet?

    private static int vehicleRefreshTime = 30; //how often the application refreshes vehicle data
    /**
     * Read and written only inside a block synchronized on DataHandler.class, so ALL_READY fires
     * once per session until cleanse clears it.
     */
    private static volatile boolean allReadyFired = false;
    /**
     * Set when a build task ends, even after a cancel or a JSON error, so ALL_READY is not held up
     * by a failed build.
     */
    private static boolean hierarchiesBuildComplete = false;
    private static boolean groupsBuildComplete = false;

    /**
     * Passed to dataListener; this class only ever sends RUNTIME.
     */
    public enum DataSetType {
        RUNTIME,
        GROUPS,
        HIERARCHIES,
        VEHICLES
    }

    private DataHandler() {
        //block instantiation
    }

    public static void setDataListener(@NonNull IOnDataAvailableListener ndataListener) {
        dataListener = ndataListener;
    }

    /**
     * Clears the flag that cleanse sets, so isClean reports false until the next cleanse.
     */
    public static void dirty() {
        clean = false;
    }
    /**
     * Call once per session, after setContext. Each call makes new receiver objects and stores
     * them in the fields that cleanse later unregisters.
     */
    public static void initializeReceivers() {
        //vehicle data
        android.content.IntentFilter filter =
                new android.content.IntentFilter(DataRequestService.V_RESULT_RESP);
        vreceiver = new DRSVehicleResponseReceiver();
        context.registerReceiver(vreceiver,filter);

        //group data
        android.content.IntentFilter gfilter =
                new android.content.IntentFilter(DataRequestService.G_RESULT_RESP);
        greceiver = new DRSGroupResponseReceiver();
        context.registerReceiver(greceiver,gfilter);

        //hierarchy data
        android.content.IntentFilter hfilter =
                new android.content.IntentFilter(DataRequestService.H_RESULT_RESP);
        hreceiver = new DRSHierarchyResponseReceiver();
        context.registerReceiver(hreceiver,hfilter);

        //runtime data
        android.content.IntentFilter rfilter =
                new android.content.IntentFilter(DataRequestService.V_RUN_TIME_RESP);
        rreceiver = new DRSRuntimeResponseReceiver();
        context.registerReceiver(rreceiver,rfilter);

        //messages data
        android.content.IntentFilter cfilter =
                new android.content.IntentFilter(DataRequestService.MESSAGES_RESP);
        creceiver = new DRSConversationResponseReceiver();
        context.registerReceiver(creceiver,cfilter);
    }

    public static Map<String,SingleClusterVehicle> getAllVehicles() {
        return allVehicles;
    }
    /**
     * Throws ObjectNotFoundException when the uid is absent or mapped to null, so a returned
     * vehicle is never null.
     */
    public static SingleClusterVehicle getVehicle(String uid) throws ObjectNotFoundException {
        if(allVehicles == null) {
            throw new ObjectNotFoundException();
        }
        if(allVehicles.get(uid) == null) {
            throw new ObjectNotFoundException();
        }


        return allVehicles.get(uid);
    }
    /**
     * Output has one entry per input uid, in the same order; an unknown uid gives a null entry
     * instead of an exception.
     */
    public static List<SingleClusterVehicle> getVehicles(Collection<String> uids) {
        List<SingleClusterVehicle> vehicles = new ArrayList<>();
        for(String uid : uids) {
            vehicles.add(allVehicles.get(uid));
        }
        return vehicles;
    }
    /**
     * Covers only explicitly followed uids, not vehicles followed through a group or node, and
     * builds a new map on each call.
     */
    public static Map<String,SingleClusterVehicle> getFollowedVehicles() {
        Map<String,SingleClusterVehicle> fv = new HashMap<>();
        for(String s: followedVehicles) {
            fv.put(s,allVehicles.get(s));
        }
        return fv;
    }
    public static Map<String,SingleClusterVehicle> getExtrapolatedFollowList() {
        return followedVehiclesExtrapolated;
    }
    /**
     * Checks the extrapolated set, so this is true for a vehicle followed through a group or node,
     * and false for a followed vehicle at 0,0.
     */
    public static boolean isFollowingVehicle(@NonNull SingleClusterVehicle scv) {
        return followedVehiclesExtrapolated.containsKey(scv.getUid());
    }
    /**
     * The contains check keeps the uid list free of repeats; the follow set is rebuilt after every
     * call.
     */
    public static void followVehicles(SingleClusterVehicle scv) {
        if(!followedVehicles.contains(scv.getUid())) {
            followedVehicles.add(scv.getUid());
        }
        extrapolateFollowed();
    }
    /**
     * Rebuilds the follow set once per vehicle, so n vehicles cause n rebuilds and n rounds of
     * V_UPDATE broadcasts.
     */
    public static void followVehicles(@NonNull List<SingleClusterVehicle> vehs) {
        for(SingleClusterVehicle scv: vehs) {
            followVehicles(scv);
        }
    }
    /**
     * Besides dropping the explicit follow, any followed group or node that holds this vehicle is
     * broken up into explicit follows of its other vehicles. Without that, the vehicle would stay
     * followed through its group or node.
     */
    public static void unfollowVehicles(@NonNull SingleClusterVehicle scv) {
        followedVehicles.remove(scv.getUid());
        unfollowGroups(scv);
        unfollowHierarchyNode(scv);
        extrapolateFollowed();
    }
    public static void unfollowVehicles(@NonNull List<SingleClusterVehicle> vehs) {
        for(SingleClusterVehicle scv: vehs) {
            unfollowVehicles(scv);
        }
    }
    /**
     * Throws only when no uid is selected; a selected uid missing from allVehicles returns null.
     */
    public static SingleClusterVehicle getSelectedVehicle() throws NoSelectedVehicleException {
        if(selectedVehicle == null) {
            throw new NoSelectedVehicleException();
        } else {
            return allVehicles.get(selectedVehicle);
        }

    }
    public static void setSelectedVehicle(String uid) {
        selectedVehicle = uid;
    }

    public static Map<String, SingleClusterVehicle> getFilteredVehicles() {
        return filteredVehicles;
    }
    /**
     * Keyed by uid, so adding the same vehicle again replaces the earlier entry.
     */
    public static void addVehiclesToFilter(@NonNull SingleClusterVehicle scv) {
        filteredVehicles.put(scv.getUid(),scv);
    }
    public static void addVehiclesToFilter(@NonNull ArrayList<SingleClusterVehicle> vehs) {
        for(SingleClusterVehicle scv: vehs) {
            addVehiclesToFilter(scv);
        }
    }
    public static void clearVehiclesFilter() {
        filteredVehicles.clear();
    }

    public static Map<String, Group> getFilteredGroups() {
        return filteredGroups;
    }
    public static void addGroupsToFilter(@NonNull Group grp) {
        filteredGroups.put(grp.getId(),grp);
    }
    public static void addGroupsToFilter(@NonNull List<Group> grps) {
        for(Group grp: grps) {
            addGroupsToFilter(grp);
        }
    }
    public static void clearGroupsFilter() {
        filteredGroups.clear();
    }

    public static Map<String, HierarchyNode> getFilteredHierarchyNodes() {
        return filteredHierarchyNodes;
    }
    public static void addHierarchyNodesToFilter(@NonNull HierarchyNode nd) {
        filteredHierarchyNodes.put(nd.getNodeId(),nd);
    }
    public static void addHierarchyNodesToFilter(@NonNull List<HierarchyNode> nds) {
        for(HierarchyNode n : nds) {
            addHierarchyNodesToFilter(n);
        }
    }
    public static void clearHierarchiesFilter() {
        filteredHierarchyNodes.clear();
    }

    public static Map<String,Group> getAllGroups() {
            return allGroups;
    }
    /**
     * Throws ObjectNotFoundException for an unknown id, so callers never get a null group.
     */
    public static Group getGroup(@NonNull String groupId) throws ObjectNotFoundException {
        if(allGroups == null) {
            throw new ObjectNotFoundException();
        }
        if (allGroups.get(groupId) == null) {
            throw new ObjectNotFoundException();
        }
        return allGroups.get(groupId);
    }
    /**
     * A followed id missing from allGroups is mapped to null, not skipped.
     */
    public static Map<String,Group> getFollowedGroups() {
        HashMap<String,Group> fg = new HashMap<>();
        for(String id: followedGroups) {
            fg.put(id,allGroups.get(id));
        }
        return fg;
    }
    public static boolean isFollowingGroup(@NonNull Group grp) {
        return followedGroups.contains(grp.getId());
    }
    public static void followGroup(@NonNull Group grp) {
        if(!followedGroups.contains(grp.getId())) {
            followedGroups.add(grp.getId());
        }
        extrapolateFollowed();
    }
    public static void unfollowGroups(@NonNull Group grp) {
        if(followedGroups.contains(grp.getId())) {
            followedGroups.remove(grp.getId());
        }
        extrapolateFollowed();
    }
    /**
     * Unlike the public overload, this does not rebuild the follow set; unfollowVehicles does that
     * afterward. Example: with group g holding A, B and C followed, unfollowing B adds A and C
     * (and briefly B) to followedVehicles, removes B, and drops g. Removal goes through the
     * iterator because removing from the list while looping over it would throw
     * ConcurrentModificationException. Every followed group id must exist in allGroups.
     */
    private static void unfollowGroups(@NonNull SingleClusterVehicle scv) {
        Iterator<String> groupIter = followedGroups.iterator();
        while(groupIter.hasNext()) {
            String g = groupIter.next();
            if(allGroups.get(g).getChildVehicles().get(scv.getUid()) != null) {
                followedVehicles.addAll(allGroups.get(g).getChildVehicles().keySet());
                followedVehicles.remove(scv.getUid());
                groupIter.remove();
            }
        }
    }

    public static boolean isFollowingNode(@NonNull String hrchyId, @NonNull String nodeId) {
        return (followedHierarchyNodes.containsKey(hrchyId) && followedHierarchyNodes.get(hrchyId).contains(nodeId));
    }
    /**
     * Throws only when the hierarchy id is unknown; an unknown node inside a known hierarchy
     * returns null.
     */
    public static HierarchyNode getNode(@NonNull String nodeId, @NonNull String hrchyId) throws ObjectNotFoundException {
        //if the hierarchy is unknown throw exception
        if(allHierarchyNodes == null || !allHierarchyNodes.containsKey(hrchyId)) {
            throw new ObjectNotFoundException();
        } else {
            return allHierarchyNodes.get(hrchyId).get(nodeId);
        }
    }
    public static Map<String,HashMap<String,HierarchyNode>> getAllHierarchyNodes() {
        return allHierarchyNodes;
    }
    public static Map<String,HierarchyNode> getRootNodes() {
        return rootNodes;
    }

    public static Map<String,HashSet<String>> getFollowedHierarchyNodes() {
        return followedHierarchyNodes;
    }
    /**
     * Follows the node and every node from getAllChildNodes, creating the hierarchy's id set on
     * first use.
     */
    public static void followHierarchyNodes(@NonNull HierarchyNode hrchy) {
        if(!followedHierarchyNodes.containsKey(hrchy.getHrchyId())) {
            followedHierarchyNodes.put(hrchy.getHrchyId(),new HashSet<String>());
        }
        followedHierarchyNodes.get(hrchy.getHrchyId()).add(hrchy.getNodeId());

        for(HierarchyNode n: hrchy.getAllChildNodes()) {
            followedHierarchyNodes.get(hrchy.getHrchyId()).add(n.getNodeId());
        }
        extrapolateFollowed();
    }
    /**
     * Null entries in the list are skipped instead of failing.
     */
    public static void followHierarchyNodes(@NonNull ArrayList<HierarchyNode> hrchies) {
        for(HierarchyNode hrchy: hrchies) {
            if (hrchy != null) {
                followHierarchyNodes(hrchy);
            }
        }
    }
    /**
     * The node's hierarchy must already have a set in followedHierarchyNodes. The root is always
     * unfollowed and its vehicles become explicit follows, so vehicles that were followed through
     * the root stay followed. keepVehicles does the same for this node's vehicles. The node and
     * all its child nodes are then removed from the set.
     */
    public static void unfollowHierarchyNodeChain(@NonNull HierarchyNode hrchy, boolean keepVehicles) {
        Set<String> tree = followedHierarchyNodes.get(hrchy.getHrchyId());
        try {
            HierarchyNode root = hrchy.getRoot();
            followedVehicles.addAll(root.getChildVehiclesAsMap().keySet());
            tree.remove(root.getNodeId());
        } catch (ObjectNotFoundException e) {
        }

        // When getRoot throws, the root step is skipped and only this node and its children are
        // unfollowed.
        tree.remove(hrchy.getNodeId());

        if(keepVehicles) {
            followedVehicles.addAll(hrchy.getChildVehiclesAsMap().keySet());
        }
        for(HierarchyNode n: hrchy.getAllChildNodes()) {
            tree.remove(n.getNodeId());
        }
        extrapolateFollowed();
    }

    /**
     * Matches are gathered into rmList first and unfollowed afterward. Changing a followed set
     * while iterating over it would throw ConcurrentModificationException.
     */
    private static void unfollowHierarchyNode(@NonNull SingleClusterVehicle scv) {
        //get hrchy for scv

        List<HierarchyNode> rmList = new ArrayList<>();

        //this looks for follow lists to unfollow based on scv unfollowed
        for(String t: followedHierarchyNodes.keySet()) {
            for(String n: followedHierarchyNodes.get(t)) {
                try {
                    if(getNode(n,t).hasVehicle(scv.getUid())) {
                        rmList.add(getNode(n,t));
                        // Only the first matching node found in each hierarchy's set is collected,
                        // in HashSet order.
                        break; //we can quit this loop because there should be no duplicate vehicles in hierarchy
                    }
                } catch (ObjectNotFoundException e) {
                    Log.e(TAG,"Node, "+n+"|"+t+", gone during unfollowHierarchyNode.");
                }
            }
        }
        for(HierarchyNode n : rmList) {
            try {
                unfollowHierarchyNodeChain(getNode(n.getNodeId(), n.getHrchyId()), true);
                // Removed after the chain call because keepVehicles true has just re-added this
                // vehicle as an explicit follow.
                followedVehicles.remove(scv.getUid());
            }catch (ObjectNotFoundException e ) {
            }
        }


    }

    /**
     * The rebuild runs with empty lists, so every previously followed vehicle gets a V_UPDATE
     * broadcast.
     */
    public static void unfollowAll() {
        followedVehicles.clear();
        followedGroups.clear();
        followedHierarchyNodes.clear();
        extrapolateFollowed();
    }
    /**
     * Requires at least one vehicle, plus each dataset the account can access. Example:
     * groupAccess true, hierarchyAccess false, groupsLoaded true makes the second clause true
     * through !hierarchyAccess; the XOR is true, so the third clause needs groupsLoaded, and the
     * result is true. With no access to either, vehicles alone are enough.
     */
    public static boolean hasAllData() {
        return (!allVehicles.isEmpty() &&
                //first part is for checking all data for accounts that have access
                (!groupAccess || !hierarchyAccess || (groupsLoaded && hierarchiesLoaded)) &&
                //second part if for accounts that only have access to one
                (!(groupAccess ^ hierarchyAccess) ||
                        ((!groupAccess || groupsLoaded) && (!hierarchyAccess || hierarchiesLoaded))));
    }

    public static Context getContext() {
        return context;
    }
    public static void setContext(@NonNull Context ncontext) {
        context = ncontext;
    }

    public static String getUsername() {
        return username;
    }
    public static void setUsername(@NonNull String nusername) {
        username = nusername;
    }

    public static String getPassword() { return password; }
    public static void setPassword(String nPassword) {
        password = nPassword;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(@NonNull String newKey) {
        sessionKey = newKey;
    }

    public static boolean displayPinLabels() {
        return pinLabels;
    }
    public static void setPinLabels(boolean newPinLabels) { pinLabels = newPinLabels; }

    public static boolean displayDriverName() {return displayDriverName;}
    public static void setDisplayDriverName(boolean newDisplayDriver) {displayDriverName = newDisplayDriver;}

    public static boolean hideUnfocusedVehicles() {
        return hideUnfocusedVehicles;
    }

    public static void setHideUnfocusedVehicles(boolean newHideUnfocusedVehicles) {
        hideUnfocusedVehicles = newHideUnfocusedVehicles;
    }

    public static boolean isFollowingFocusedVehicles() {
        return followingFocusedVehicles;
    }

    public static void setFollowingFocusedVehicles(boolean newFollowFocusedVehicles) {
        followingFocusedVehicles = newFollowFocusedVehicles;
    }

    public static boolean isTrafficEnabled() {
        return trafficEnabled;
    }
    public static void setTrafficEnabled(boolean newTrafficEnabled) {
        trafficEnabled = newTrafficEnabled;
    }

    public static boolean getMapUIVisible() {
        return mapUIVisible;
    }
    public static void setMapUIVisible(boolean newmapUIVisible) {
        mapUIVisible = newmapUIVisible;
    }

    public static int getVehicleRefreshTime() {return vehicleRefreshTime;}
    public static void setVehicleRefreshTime(int newRefreshTime) {
        vehicleRefreshTime = newRefreshTime;
    }

    public static boolean hasGroupAccess() {
        return groupAccess;
    }
    public static void setGroupAccess(boolean newGroupAccess) {
        groupAccess = newGroupAccess;
    }

    public static boolean hasHierarchyAccess() {
        return hierarchyAccess;
    }
    public static void setHierarchyAccess(boolean newHierarchyAccess) {
        hierarchyAccess = newHierarchyAccess;
    }

    /**
     * True only when the account can reach both groups and hierarchies.
     */
    public static boolean hasAllAccess() {
        return groupAccess && hierarchyAccess;
    }
    public static boolean hasDataForSearch() {return hasAllData();}



    /**
     * Runs on a BuildHierarchies worker thread. Nodes go into temp and are swapped in at the end,
     * so a cancel or JSONException leaves allHierarchyNodes and hierarchiesLoaded as they were.
     * Roots, by contrast, are written straight into rootNodes as each entry is parsed.
     */
    private static void buildHierarchies() {

        Map<String,HashMap<String,HierarchyNode>> temp = new HashMap<>();
        Utility.Stopwatch sw = new Utility.Stopwatch();
        sw.Start();
        try {
            for (int x = 0; x < rawHierarchyData.length(); x++) {
                // Checked once per raw entry, so a cancel takes effect between entries rather than
                // in the middle of one.
                if(hierarchiesBuild.isCancelled()) return;
                JSONObject obj = rawHierarchyData.getJSONObject(x);
                HierarchyNode h = HierarchyNode.buildNodes(obj);
                rootNodes.put(h.getHrchyId(),h);
                if(!temp.containsKey(h.getHrchyId())) {
                    temp.put(h.getHrchyId(),new HashMap<String,HierarchyNode>());
                }
                temp.get(h.getHrchyId()).put(h.getNodeId(),h);
                for(HierarchyNode n : h.getAllChildNodes()) {
                    temp.get(h.getHrchyId()).put(n.getNodeId(),n);
                }
            }
            allHierarchyNodes = temp;
            // Sent from this worker thread only on success, before the raw array is reset and the
            // loaded flag set.
            getContext().sendBroadcast(new Intent(HIERARCHIES_READY));
            rawHierarchyData = new JSONArray();
            hierarchiesLoaded = true;
        } catch (JSONException e) {
            Log.e(TAG,e.getMessage()+"-- could not retrieve tree_id or node_id when building hierarchy");
        }
        Log.d(TAG,"hrchies built in: "+sw.ElapsedMilli()+"ms");
    }

    /**
     * Same build-then-swap pattern as buildHierarchies; GROUPS_READY is broadcast by the calling
     * task instead of here.
     */
    private static void buildGroups() {

        Map<String,Group> temp = new HashMap<>();
        Utility.Stopwatch sw = new Utility.Stopwatch();
        sw.Start();
        try {
            for (int x = 0; x < rawGroupData.length(); x++) {
                if(groupsBuild.isCancelled()) return;
                Group g = Group.buildGroupFromJSON(rawGroupData.getJSONObject(x));
                temp.put(g.getId(),g);
            }
            allGroups = temp;
            rawGroupData = new JSONArray();
            groupsLoaded = true;
        } catch (JSONException e) {
           Log.e(TAG,e.getMessage()+"-- cannot find JSONObject at given index");
        }

        Log.d(TAG,"buildGroups time: "+sw.ElapsedMilli()+"ms");

    }

    /**
     * Order matters: unfollowAll rebuilds the follow set and broadcasts through context, and the
     * receivers are unregistered through context. Both must happen before context is set to null.
     */
    public static void cleanse() {
        clearGroupsFilter();
        clearHierarchiesFilter();
        clearVehiclesFilter();
        unfollowAll();

        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so initializeReceivers must have run in this session.
        context.unregisterReceiver(vreceiver);
        context.unregisterReceiver(greceiver);
        context.unregisterReceiver(hreceiver);
        context.unregisterReceiver(rreceiver);
        context.unregisterReceiver(creceiver);

        // A cancelled task still runs its completion block and sets its complete flag; the flags
        // are reset below.
        killGroupsBuild();
        killHierarchiesBuild();

        allGroups = new HashMap<>();
        rootNodes = new HashMap<>();
        allHierarchyNodes = new HashMap<>();
        allVehicles = new HashMap<>();
        followedVehiclesExtrapolated = new HashMap<>();

        context = null;

        username = null;

        sessionKey = null;

        DataRequestService.last_exec_time = null;

        rawGroupData = new JSONArray();
        rawHierarchyData = new JSONArray();
        rawVehicleData = new JSONArray();

        groupAccess = false;
        hierarchyAccess = false;
        displayDriverName = false;
        // Reset to false, even though the field starts out true.
        pinLabels = false;
        hideUnfocusedVehicles = false;
        followingFocusedVehicles = false;
        trafficEnabled = false;

        allReadyFired = false;
        groupsBuildComplete = false;
        hierarchiesBuildComplete = false;

        conversations = new ArrayList<>();

        groupsLoaded = false;
        hierarchiesLoaded = false;

        clean = true;
    }

    public static boolean isClean() {return clean;}

    /**
     * Replaces each vehicle with a copy made by the copy constructor. Putting to an existing key
     * during values() iteration is not a structural change, so iteration continues. Follow and
     * filter maps keep the old instances until they are rebuilt.
     */
    public static void refreshMarkers() {
        for(SingleClusterVehicle v: allVehicles.values()) {
           allVehicles.put(v.getUid(),new SingleClusterVehicle(v));
        }
    }

    /**
     * Rebuilds the follow set from scratch and broadcasts V_UPDATE for each uid in one of the old
     * and new sets but not both. Example: old {A,B}, new {B,C} gives cKeys {A,B,C} and
     * intersection {B}, so A and C are broadcast.
     */
    private static void extrapolateFollowed() {

        Map<String,SingleClusterVehicle> explicit = new HashMap<>();
        Map<String,SingleClusterVehicle> old = followedVehiclesExtrapolated;
        for(String g: followedGroups) {
            // Every followed group id must be present in allGroups.
            explicit.putAll(allGroups.get(g).getChildVehicles());
        }

        for(String h: followedHierarchyNodes.keySet()) {
            for(String n: followedHierarchyNodes.get(h)) {
                try {
                    explicit.putAll(getNode(n,h).getChildVehiclesAsMap());
                } catch (ObjectNotFoundException e) {
                    Log.e(TAG,"node, "+n+"|"+h+", not found while extrapolating followed");
                }

            }
        }
        //add the explicitly following entries
        for(String s: followedVehicles) {
            // Explicit follows are added last, so for a shared uid the instance from allVehicles
            // replaces the one from a group or node.
            explicit.put(s,allVehicles.get(s));
        }


        //remove vehicles without a position
        ArrayList<String> excludeHiddenList = new ArrayList<>();
        for(Map.Entry<String,SingleClusterVehicle> vehicleEntry: explicit.entrySet()) {
            // Exactly 0.0,0.0 counts as having no position. Ids are collected first and removed
            // after the loop to avoid changing the map while iterating it.
            if( vehicleEntry.getValue().getPosition().latitude == 0.0 &&
                    vehicleEntry.getValue().getPosition().longitude == 0.0) {
                excludeHiddenList.add(vehicleEntry.getKey());
            }
        }

        for(String id: excludeHiddenList) {
            explicit.remove(id);
        }

        // Assigned before the broadcasts, so a V_UPDATE handler calling getExtrapolatedFollowList
        // sees the new set.
        followedVehiclesExtrapolated = explicit;

        //notify of vehicles added to or removed from the follow list
        Set<String> exKeys = new HashSet<>(explicit.keySet());
        Set<String> fveKeys = new HashSet<>(old.keySet());
        Set<String> cKeys = new HashSet<>();
        cKeys.addAll(exKeys);
        cKeys.addAll(fveKeys);

        // exKeys now holds only uids present in both sets; anything in cKeys outside it changed.
        exKeys.retainAll(fveKeys);

        for(String v: cKeys) {
            if(!exKeys.contains(v)) {
                //not in both lists, so it was a difference
                Intent i = new Intent(SingleClusterVehicle.V_UPDATE);
                i.putExtra("id",v);
                context.sendBroadcast(i);
            }
        }
    }

    public static ArrayList<Conversation> getConversations() {
        return conversations;
    }

    /**
     * Each raw entry becomes one Conversation. A broadcast entry is keyed by message_id with its
     * replies as messages, and any other entry by phone_number with its messages. Any JSON or date
     * error drops only that entry. The raw array is not reset here.
     */
    private static void parseConversationsJSON() {

        for(int convoIter = 0; convoIter < rawConversationData.length(); convoIter++) {
            Conversation c;
            try {
                JSONObject jsonConvo = rawConversationData.getJSONObject(convoIter);

                boolean isBroadcast = jsonConvo.optBoolean("broadcast",false);

                if(isBroadcast) {
                    c = new Conversation(String.valueOf(jsonConvo.getInt("message_id")));

                    for (int recipIter = 0; recipIter < jsonConvo.getJSONArray("recipients").length(); recipIter++) {
                        JSONObject recipient = jsonConvo.getJSONArray("recipients").getJSONObject(recipIter);
                        // Fallback chain when keys are absent: fname, then lname, then name, then
                        // phone_number, then "<no identification>".
                        c.addRecipient(recipient.optString("fname", recipient.optString("lname",
                                recipient.optString("name",recipient.optString("phone_number","<no identification>")))));
                    }
                    c.setBroadcastMessage(jsonConvo.getString("message"));

                } else {
                    c = new Conversation(jsonConvo.getString("phone_number"));

                    c.addRecipient(jsonConvo.optString("name",jsonConvo.optString("phone_number","")));
                }




                c.setBroadcast(isBroadcast);


                // Pattern Z needs a numeric offset such as +0000; other offset forms make parse
                // throw, and the conversation is skipped.
                DateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ");
                Date date = formatter.parse(jsonConvo.getString("last_message_gmt"));
                c.setLastMessageGMT(date);

                ArrayList<Message> messages = new ArrayList<>();

                JSONArray messagesJSON;
                if(!isBroadcast) {
                    messagesJSON = jsonConvo.getJSONArray("messages");
                } else {
                    messagesJSON = jsonConvo.getJSONArray("replies");
                }

                for (int x = 0; x < messagesJSON.length(); x++) {
                    JSONObject messageJSON = messagesJSON.getJSONObject(x);

                    String sender;

                    if(messageJSON.getString("from_type").equals("is_user")) {
                        sender = messageJSON.optString("username","<no identification>");
                    } else {
                        // Uses fname, else lname, else vehicle, else phone_number; lname is
                        // appended only when fname exists. Example: fname "F" and lname "L" give
                        // "F L"; only lname "L" gives "L".
                        sender = messageJSON.optString("fname",messageJSON.optString("lname",
                                messageJSON.optString("vehicle",
                                        messageJSON.optString("phone_number","<no identification>")))) +
                                (messageJSON.has("fname") ? " " + messageJSON.optString("lname","") : "");
                    }
                    Message message = new Message(messageJSON.optString("message","<empty message>"),
                            messageJSON.optString("inserted_gmt","<empty datetime>"),sender);

                    messages.add(message);
                }
                //sort messages before sending to convo
                Collections.sort(messages);
                c.addMessage(messages);
            } catch (JSONException | ParseException e) {
                // Logged and reported through Mint; continue skips the add step so a partly built
                // conversation is never stored.
                Log.e(TAG,e.getMessage()+" |--| unable to parse conversation data");
                Mint.logException(e);
                continue;
            }
            // contains and indexOf depend on Conversation.equals: a matching entry is replaced in
            // place, otherwise appended. The list grows across responses until cleanse.
            if(!conversations.contains(c)) {
                conversations.add(c);
            } else {
                conversations.set(conversations.indexOf(c),c);
            }

        }
    }

    /**
     * Cancels only a task that is running; cancel(true) also interrupts the worker, and
     * buildHierarchies stops at its next per-entry check.
     */
    public static void killHierarchiesBuild() {
        if(hierarchiesBuild != null && hierarchiesBuild.getStatus().equals(AsyncTask.Status.RUNNING)) {
            hierarchiesBuild.cancel(true);
        }
    }

    public static void killGroupsBuild() {
        if(groupsBuild != null && groupsBuild.getStatus().equals(AsyncTask.Status.RUNNING)) {
            groupsBuild.cancel(true);
        }
    }

    /**
     * Holds only the latest task, so a second group response makes the earlier task unreachable
     * from kill calls.
     */
    private static BuildGroups groupsBuild;
    private static class DRSGroupResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each group response starts a new build on the shared thread pool, so builds can run
            // alongside the hierarchy build.
            groupsBuild = new BuildGroups();
            groupsBuild.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Sends GROUPS_READY only when not cancelled, but always marks itself complete so ALL_READY
     * can still fire.
     */
    private static class BuildGroups extends AsyncTask<String,Void,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            buildGroups();
            if(!isCancelled()) {
                getContext().sendBroadcast(new Intent(GROUPS_READY));
            }
            // Whichever of the two tasks finishes second fires ALL_READY. Example: hierarchies
            // finish first and find groups incomplete, so nothing is sent; when groups finish,
            // both flags are true and the broadcast goes out once.
            synchronized (DataHandler.class) {
                groupsBuildComplete = true;
                if(hierarchiesBuildComplete && !allReadyFired) {
                    allReadyFired = true;
                    context.sendBroadcast(new Intent(ALL_READY));
                }
            }
            return null;
        }
    }

    private static BuildHierarchies hierarchiesBuild;
    private static class DRSHierarchyResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hierarchiesBuild = new BuildHierarchies();
            hierarchiesBuild.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Mirrors BuildGroups, except HIERARCHIES_READY is sent from buildHierarchies and only on
     * success.
     */
    private static class BuildHierarchies extends AsyncTask<String,Void,Void> {
        @Override
        protected Void doInBackground(String... strings) {
            buildHierarchies();
            synchronized (DataHandler.class) {
                hierarchiesBuildComplete = true;
                if(groupsBuildComplete && !allReadyFired) {
                    allReadyFired = true;
                    context.sendBroadcast(new Intent(ALL_READY));
                }
            }
            return null;
        }
    }

    /**
     * Runs on the main thread, since onReceive for a receiver registered without a handler does.
     * The follow set is rebuilt after the merge so it picks up the newly built vehicle instances.
     */
    private static class DRSVehicleResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            allVehicles.putAll(DataRequestService.buildVehiclesFromJSON(rawVehicleData));
            extrapolateFollowed();
            getContext().sendBroadcast(new Intent(VEHICLES_READY));
            rawVehicleData = new JSONArray();

            // Only a request to the runtime to collect the discarded JSON; it is not guaranteed to
            // run.
            System.gc();
        }
    }
    /**
     * Parses whatever is in rawConversationData on the receiving thread, then announces it;
     * MESSAGES_READY is sent even if every entry failed.
     */
    private static class DRSConversationResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            parseConversationsJSON();
            context.sendBroadcast(new Intent(MESSAGES_READY));
        }
    }

    /**
     * Expects a "data" extra holding JSON with id and runtime_lifetime. An absent or empty runtime
     * is ignored, an unknown id is logged, and a known one is updated and then reported through
     * dataListener.
     */
    private static class DRSRuntimeResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            // Set before the try so the ObjectNotFoundException log can call optString even when
            // parsing failed, in which case it prints the "!!ERR:NO_DATA!!" fallback.
            JSONObject data = new JSONObject();
            try {
                data = new JSONObject(b.getString("data"));
                if(!data.optString("runtime_lifetime","").equals("")) {
                    getVehicle(data.getString("id")).setRunTime(data.getString("runtime_lifetime"));
                    dataListener.OnDataAvailableListener(DataSetType.RUNTIME,data.getString("id"));
                }
            } catch (JSONException e) {
                Log.e(TAG,"Failed to convert JSON data in RuntimeResponseReceiver");
            } catch (ObjectNotFoundException e) {
                Log.e(TAG,"Failed to find "+data.optString("id","!!ERR:NO_DATA!!")+" in DRSRuntimeResponseReceiver");
            }
        }
    }
}
