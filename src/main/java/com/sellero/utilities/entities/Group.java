/*
 * Represents a named group of vehicle ids, built from a JSON object holding a label, a group_id
 * and an optional members array. Child ids are resolved to SingleClusterVehicle objects through
 * DataHandler only when getChildVehicles is called, and following status is likewise asked of
 * DataHandler. Groups are equal by id and sort by label, ignoring case.
 */
package com.sellero.utilities.entities;

import android.util.Log;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.exceptions.ObjectNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group implements Comparable
{
    private static final String TAG = "gpsidv:Group";
    public static String G_LOADED = "com.gpsi.intent.action.G_LOADED";

    private String label;
    private String id;
    private Set<String> childVehs = null;

    public Group(){}
    public Group(String label, String id, Set<String> childVehs)
    {
        this.label = label;
        this.id = id;
        this.childVehs = childVehs;
    }

    /**
     * A missing or malformed members array is caught, and the group is still built with whatever
     * ids were read before the failure; a missing label or group_id throws JSONException to the
     * caller.
     */
    public static Group buildGroupFromJSON(JSONObject raw) throws JSONException
    {
        Set<String> vs = new HashSet<>();
        try {
            //vehicle groups list their child vehicles under "members" instead of "vehicles"
            JSONArray cvs = raw.getJSONArray("members");
            for (int x = 0; x < cvs.length(); x++) {
                vs.add(cvs.getJSONObject(x).getString("id"));
            }
        }catch (JSONException je)
        {
            return new Group(raw.getString("label"), raw.getString("group_id"), vs);
        }

        return new Group(raw.getString("label"), raw.getString("group_id"), vs);
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj != null && obj instanceof Group)
        {
            Group grp = (Group) obj;
            result = this.id.equals(grp.getId());
        }

        return result;
    }

    public boolean isFollowed()
    {
        return DataHandler.isFollowingGroup(this);
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String newGroupName)
    {
        this.label = newGroupName;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String newGroupId)
    {
        this.id = newGroupId;
    }

    /**
     * Counts ids, not resolved vehicles, so it can exceed the size of getChildVehicles; it needs
     * the set given to the three-argument constructor.
     */
    public Integer getChildCount()
    {
        return this.childVehs.size();
    }

    public Map<String, SingleClusterVehicle> getChildVehicles()
    {
        // Ids not found in the master list are logged and left out, so the map holds only the
        // vehicles that resolved.
        Map<String, SingleClusterVehicle> vs = new HashMap<>();

        for (String v : childVehs)
        {
            try {
                vs.put(v, DataHandler.getVehicle(v));
            } catch (ObjectNotFoundException onfe) {
                Log.e(TAG,"Vehicle, "+v+", in group, "+label+", could not be found in the master vehicle list");
            }
        }

        return vs;
    }

    @Override
    public String toString()
    {
        // Fields are joined as key=value pairs separated by percent signs.
        return "name="+label+"%group_id="+id+"%group_count="+getChildCount();
    }

    @Override
    public int compareTo(Object o)
    {
        Group ng = (Group) o;
        return this.label.toLowerCase().compareTo(ng.label.toLowerCase());
    }
}
