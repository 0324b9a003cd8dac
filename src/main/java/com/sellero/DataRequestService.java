/*
 * Runs fleet API requests on an IntentService worker thread. onHandleIntent takes a session key
 * from the intent extras and picks one fetch method by the intent action. Each fetch builds an
 * OkHttp GET from apiUrl, parses the JSON body with org.json, and either stores an array in a
 * DataHandler static field or puts the result into broadcast extras; most paths then announce the
 * result with a broadcast. Group and hierarchy lists are cached per user in files in the app's
 * files directory and reused for 24 hours. Vehicle requests carry last_exec_time from call to call
 * and retry once after logging in again on a 403.
 */
package com.sellero;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sellero.activities.MapsActivity;
import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.Utility;
import com.sellero.utilities.exceptions.AuthException;
import com.sellero.utilities.exceptions.ObjectNotFoundException;
import com.splunk.mint.Mint;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class DataRequestService extends IntentService {

    private final static String TAG = "gpsidv:DRS";
    /**
     * One client per service instance, shared by every request here, including those sent through
     * MakeJSONRequest.
     */
    private OkHttpClient httpClient;

    /**
     * Actions accepted by onHandleIntent; each one selects a single fetch method.
     */
    public static final String VEHS_REQ = "com.gpsi.intent.action.VEHS_REQ";
    public static final String GRPS_REQ = "com.gpsi.intent.action.GRPS_REQ";
    public static final String HRCHIES_REQ = "com.gpsi.intent.action.HRCHIES_REQ";
    public static final String MESSAGES_REQ = "com.gpsi.intent.action.MESSAGES_REQ";

    public static final String V_RUN_TIME_REQ = "com.gpsi.intent.action.RUN_TIME_REQ";
    public static final String TRAIL_REQ = "com.gpsi.intent.action.TRAIL_REQ";

    /**
     * Runtime and trail replies carry their payload in the "data" extra. The messages reply
     * carries no extra; receivers read DataHandler.rawConversationData instead.
     */
    public static final String V_RUN_TIME_RESP = "com.gpsi.intent.action.RUN_TIME_RESP";
    public static final String TRAIL_RESP = "com.gpsi.intent.action.TRAIL_RESP";
    public static final String MESSAGES_RESP = "com.gpsi.intent.action.MESSAGES_RESP";

    /**
     * Sent with no extras once the matching DataHandler raw array has been set; receivers read the
     * array from DataHandler.
     */
    public static final String V_RESULT_RESP = "com.gpsi.intent.action.ALL_VEHICLES_RESULT";
    public static final String G_RESULT_RESP = "com.gpsi.intent.action.ALL_GROUPS_RESULT";
    public static final String H_RESULT_RESP = "com.gpsi.intent.action.ALL_HIERARCHIES_RESULT";

    /**
     * Mint transaction names used to time the vehicle and group requests; failure paths cancel
     * them with a reason.
     */
    private static final String GROUP_REQUEST_TRANSACTION_ID = "group_request";
    private static final String VEHICLE_REQUEST_TRANSACTION_ID = "vehicle_request";

    //API Stuff
    private static final String SESSION_PARAM = "session";
    private static final String VERSION_PARAM = "v";
    private static final String CHANNEL_PARAM = "channel";
    /**
     * Comma-separated field list sent as output_mask on vehicle requests. buildVehiclesFromJSON
     * reads these same keys, and exec_time also feeds last_exec_time.
     */
    private static final String OUTPUT_MASK = "id,label,vin,address,ignition,speed_label,first_name,last_name,odometer,speed_icon,fix_time,"
            + "color,make,model,model_year,age_minutes,phone_number,email_address,exec_time,latitude,longitude";
    private static final String MASK_PARAM = "output_mask";
    private static final String INCLUDE_GROUP_MEMBERS_PARAM = "include_members";
    private static final String LAST_EXEC_PARAM = "last_exec_time";

    /**
     * Set from each intent's "session" extra and replaced by UpdateSessionKey after a new login.
     * Vehicle, group, hierarchy and runtime requests use it; trail and message requests read
     * DataHandler.getSessionKey() instead.
     */
    private String sessionId;
    private static final String BASE_URL = "api.sellero.com";

    /**
     * Returns a new builder on every call, rooted at the system property when it is set and at
     * https plus BASE_URL otherwise, so callers can append segments without affecting each other.
     * HttpUrl.get throws IllegalArgumentException if the property is not a valid http or https
     * URL.
     */
    private static HttpUrl.Builder apiUrl() {
        return HttpUrl.get(System.getProperty("sellero.api.url", "https://" + BASE_URL)).newBuilder();
    }

    //VEHICLE TRAIL RETRIEVAL
    private static int TRAIL_TIME_FRAME_IN_HOURS = 24;

    //VEHICLE CONVERSATION HISTORY RETRIEVAL
    private static int HISTORY_IN_DAYS = 90;

    /**
     * Set by DataRequestService_MembersInjector when onCreate calls the component's inject.
     */
    @Inject
    Retrofit retrofit;

    /**
     * The name passed to super names the worker thread. Intents are handled one at a time on that
     * thread, so the fetch methods run in sequence and may block on network and file I/O.
     */
    public DataRequestService()
    {
        super("DataRequestService");
        httpClient = new OkHttpClient();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every intent must carry extras, including a non-null "session" string. Without the
        // session, nothing is fetched and the error goes to Mint.
        Bundle extras = intent.getExtras();
        if(extras.containsKey(SESSION_PARAM) && extras.getString(SESSION_PARAM) != null)
        {
            this.sessionId = extras.getString(SESSION_PARAM);

            // The intent must have an action. Actions not listed do nothing. The runtime and trail
            // cases also read the vehicle id from the "id" extra.
            switch (intent.getAction())
            {
                case VEHS_REQ:
                    VehicleAPIPost();
                    break;

                case GRPS_REQ:
                    RetrieveGroups();
                    break;

                case HRCHIES_REQ:
                    RetrieveHierarchies();
                    break;

                case V_RUN_TIME_REQ:
                    GetVehicleRunTime(extras.getString("id"));
                    break;

                case TRAIL_REQ:
                    GetTrail(extras.getString("id"));
                    break;

                case MESSAGES_REQ:
                    GetMessages();
                    break;
            }
        }else{
            Mint.logException(new Exception("DRS: ERROR: NO SESSION KEY"));
        }
    }

    @Override
    public void onCreate(){
        // Injection runs after super.onCreate and before any intent is handled, because the
        // service calls onHandleIntent only after onCreate.
        super.onCreate();
        ((SelleRo) getApplication()).getComponent().inject(this);
    }

    //VEHICLE RETRIEVAL
    public static String last_exec_time = "";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the age limit for the group and hierarchy cache files.
     */
    private static final long MillisIn24Hours = 86400000;
    /**
     * Sends the static last_exec_time, which is empty on the first call, and afterwards replaces
     * it with the exec_time of the first returned record. The value is static, so it lasts across
     * intents and service instances for as long as the process runs. The results go to
     * DataHandler.rawVehicleData.
     */
    private void VehicleAPIPost() {
        Mint.transactionStart(VEHICLE_REQUEST_TRANSACTION_ID);
        JSONObject respJSON;

        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("vehicle")
                .addPathSegment("location")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter(SESSION_PARAM, this.sessionId)
                .addQueryParameter(MASK_PARAM, OUTPUT_MASK)
                .addQueryParameter(LAST_EXEC_PARAM, last_exec_time).build();
        Request req = new Request.Builder()
                .url(url).build();

        try
        {
            // OkHttp does not throw on HTTP error codes, so an error reply whose body is JSON
            // still parses here. That is why the body's "head" status is checked next. A body that
            // is not a JSON object throws JSONException and skips to the catch.
            respJSON = MakeJSONRequest(req);

            //If unauthorized, session key has expired. Refresh and try again
            if(respJSON.getJSONObject("head").getString("status").equals("ERROR"))
            {
                // Only the first entry of "errors" is examined. For codes other than 403 or 500,
                // the method goes on to read "data" as it would on success, and a missing "data"
                // array raises JSONException.
                if(respJSON.getJSONArray("errors").getJSONObject(0).getString("code").equals("403"))
                {
                    // UpdateSessionKey replaces this.sessionId, so the URL has to be rebuilt, not
                    // reused, for the retry to send the new key.
                    try
                    {
                        //Request new session key
                        UpdateSessionKey();

                        //Remake request with new session key
                        url = apiUrl()
                                .addPathSegment("v2")
                                .addPathSegment("vehicle")
                                .addPathSegment("location")
                                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                                .addQueryParameter(SESSION_PARAM, this.sessionId)
                                .addQueryParameter(MASK_PARAM, OUTPUT_MASK)
                                .addQueryParameter(LAST_EXEC_PARAM, last_exec_time).build();
                        req = new Request.Builder()
                                .url(url).build();

                        //Overwrite previous response with new request
                        respJSON = MakeJSONRequest(req);

                        //If status bad again, quit
                        if(respJSON.getJSONObject("head").getString("status").equals("ERROR"))
                        {
                            Mint.transactionCancel(VEHICLE_REQUEST_TRANSACTION_ID,
                                    "Request with updated session token failed");
                            //Issue with account/password -> logout
                            sendBroadcast(new Intent(MapsActivity.LOGOUT_INTENT));
                            return;
                        }
                    }catch(AuthException e)
                    {
                        Mint.transactionCancel(VEHICLE_REQUEST_TRANSACTION_ID,
                                e.getMessage() + "--Failed to authenticate a new session token");
                        //Issue with account/password -> logout
                        sendBroadcast(new Intent(MapsActivity.LOGOUT_INTENT));
                        return;
                    }
                }else if(respJSON.getJSONArray("errors").getJSONObject(0).getString("code").equals("500"))
                {
                    //500: No vehicles on account, doesn't flag logout request
                    throw new IOException("No vehicles on account");
                }
            }

            //Request was successful, get raw data from JSON and save
            DataHandler.rawVehicleData= respJSON.getJSONArray("data");
            // Only the first record's exec_time is used. An empty array leaves last_exec_time
            // unchanged, so the next request sends the same value again.
            if(DataHandler.rawVehicleData.length() > 0)
            {
                last_exec_time = DataHandler.rawVehicleData.getJSONObject(0).getString("exec_time");
            }

        }catch (IOException e){
            Log.e(TAG, "vehicle network request failed", e);
        }catch(JSONException e){
            Log.e(TAG, "vehicle network json parsing failed", e);
        }finally{
            // Runs after either catch. If a request fails, the array from the previous successful
            // call stays as it was; the array is empty only if no call has ever set it.
            if(DataHandler.rawVehicleData == null)
            {
                //Prevents null pointer exception on vehicle results broadcast
                DataHandler.rawVehicleData = new JSONArray();
            }
        }
        // Reached after success and after a caught IO or JSON error alike, so the transaction is
        // stopped and V_RESULT_RESP is sent even when nothing new arrived.
        Mint.transactionStop(VEHICLE_REQUEST_TRANSACTION_ID);

        //Post back results
        sendBroadcast(new Intent(V_RESULT_RESP));
    }

    /**
     * Uses the per-user cache file if it is younger than 24 hours and holds more than an empty
     * array. Otherwise it calls GroupAPIPost and writes the resulting JSON text back to the file.
     * That write updates the file's modified time, which starts a new 24-hour window. A cache hit
     * returns before the write, so reading never extends the window. Example: a file written 23
     * hours ago is read and broadcast; at 25 hours, a network fetch runs.
     */
    private void RetrieveGroups()
    {
        Utility.Stopwatch sw = new Utility.Stopwatch();
        sw.Start();
        // The username and "groups" are joined with no separator, so username "user1" gives files
        // dir + "/user1groups"; a null username gives "nullgroups".
        File file = new File(this.getFilesDir() + "/" + DataHandler.getUsername() + "groups");
        String s = "";
        // Set only by an IOException other than FileNotFoundException, because that subclass is
        // caught first. When set, it suppresses the network fallback.
        boolean readFailed = false;

        //Check if group file cache exists, if so check timestamp, if in last 24, try to use cache instead of network request
        if(file.exists() && fileUpdatedWithin24Hours(file))
        {
            try
            {
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(file));
                // Line breaks are dropped when the lines are joined. The file written below holds
                // JSONArray.toString() output, which has none.
                while ((s = br.readLine()) != null)
                {
                    sb.append(s);
                }
                br.close();
                // An empty file or "[]" is treated as a cache miss by throwing
                // FileNotFoundException, which reuses the catch that leads to the network request.
                if(sb.toString().isEmpty() || sb.toString().equals("[]"))
                {
                    throw new FileNotFoundException("Group Cache File is empty");
                }

                //Create array from string, set as raw data, update activity
                DataHandler.rawGroupData = new JSONArray(sb.toString());
                sendBroadcast(new Intent(G_RESULT_RESP));

                Log.d(TAG, "Retrieve groups time (from file): " + String.valueOf(sw.ElapsedMilli()));
                return;
            } catch (FileNotFoundException e)
            {
                //First time, file deleted or empty, do request below to get file
            } catch (JSONException e) {
                //Could not parse JSONArray
            } catch (IOException e)
            {
                Log.e(TAG, "Failed to read file while loading Groups");
                //Read error skips the network request, whatever was last read is written below
                readFailed = true;
            }

            // Reached after a FileNotFoundException or a JSONException; both fall back to the
            // network.
            if(!readFailed)
            {
                //Cache unusable, do network request
                GroupAPIPost();
                // GroupAPIPost always leaves rawGroupData non-null. After a failed request, it
                // holds the earlier array or an empty one. An empty array turns into "[]", which
                // is written out and then treated as a miss on the next call.
                s = DataHandler.rawGroupData.toString();
            }
        }else
        {
            //File either doesn't exist or hasn't been updated in a day, retrieve groups from API
            GroupAPIPost();
            s = DataHandler.rawGroupData.toString();
        }

        //write raw string to a file (even if no coord/location data changed in it)
        try {
            // Results from the network paths are never empty, since they are at least "[]", so
            // those paths always write.
            if(s != null && !s.isEmpty()) //only if there is data to write
            {
                // createNewFile returns false when the file already exists; the delete and the
                // second create then start again from an empty file.
                if(!file.createNewFile())
                {
                    //Try to delete file and retry
                    file.delete();
                    file.createNewFile();
                }
                // FileWriter without append replaces the whole file content.
                BufferedWriter bw = new BufferedWriter(new FileWriter(file));
                bw.write(s);
                bw.close();
            }
        } catch (IOException e)
        {
            Log.e(TAG, "Failed to write updated Group JSON to file");
        }

        // Cache hits return earlier, so this timing covers every other path.
        Log.d(TAG, "Retrieve groups time (from network): " + String.valueOf(sw.ElapsedMilli()));
    }

    /**
     * Fetches every group with include_members=1 and stores the "data" array in
     * DataHandler.rawGroupData. It broadcasts G_RESULT_RESP whether or not the request worked.
     * RetrieveGroups reads rawGroupData right afterward and relies on the finally block to leave
     * it non-null.
     */
    private void GroupAPIPost() {
        Mint.transactionStart(GROUP_REQUEST_TRANSACTION_ID);
        JSONObject respJSON;

        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("vehiclegroup")
                .addPathSegment("list")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter(SESSION_PARAM, this.sessionId)
                .addQueryParameter(INCLUDE_GROUP_MEMBERS_PARAM, "1").build();
        Request req = new Request.Builder()
                .url(url).build();
        try
        {
            // The "head" status is not checked here; an error reply without a "data" array raises
            // JSONException.
            Response grpResponse = httpClient.newCall(req).execute();
            respJSON = new JSONObject(grpResponse.body().string());
            DataHandler.rawGroupData = respJSON.getJSONArray("data");
        }catch(IOException e){
            // Cancel records the reason, then execution continues to transactionStop and the
            // broadcast.
            Mint.transactionCancel(GROUP_REQUEST_TRANSACTION_ID, e.getMessage());
        }catch(JSONException e){
            Mint.transactionCancel(GROUP_REQUEST_TRANSACTION_ID, e.getMessage());
        }finally{
            if(DataHandler.rawGroupData == null)
            {
                DataHandler.rawGroupData = new JSONArray();
            }
        }

        Mint.transactionStop(GROUP_REQUEST_TRANSACTION_ID);
        sendBroadcast(new Intent(G_RESULT_RESP));
    }

    /**
     * Same cache-then-network flow as RetrieveGroups, using a file named by the username plus
     * "hierarchies", HierarchyAPIPost, and DataHandler.rawHierarchyData as the shared array.
     */
    private void RetrieveHierarchies()
    {
        Utility.Stopwatch sw = new Utility.Stopwatch();
        sw.Start();
        File file = new File(this.getFilesDir() + "/" + DataHandler.getUsername() + "hierarchies");
        String s = "";
        boolean readFailed = false;

        //Check if hierarchy file cache exists, if so check timestamp, if in last 24, try to use cache instead of network request
        if(file.exists() && fileUpdatedWithin24Hours(file))
        {
            try {
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(file));
                while ((s = br.readLine()) != null)
                {
                    sb.append(s);
                }
                br.close();
                // An empty file or "[]" counts as a miss and falls through to the network request.
                if(sb.toString().isEmpty() || sb.toString().equals("[]"))
                {
                    throw new FileNotFoundException("Hierarchy Cache File is empty");
                }

                //Create array from string, set as raw data, update activity
                DataHandler.rawHierarchyData = new JSONArray(sb.toString());
                sendBroadcast(new Intent(H_RESULT_RESP));

                Log.d(TAG, "Retrieve hierarchies time (from file): " + String.valueOf(sw.ElapsedMilli()));
                return;
            } catch (FileNotFoundException e)
            {
                //First time, file deleted or empty, do request below to get file
            } catch (JSONException e) {
                //Could not parse JSONArray
            } catch (IOException e)
            {
                Log.e(TAG, "Failed to read file while loading Hierarchies");
                //Read error skips the network request, whatever was last read is written below
                readFailed = true;
            }

            if(!readFailed)
            {
                //Cache unusable, do network request
                HierarchyAPIPost();
                // HierarchyAPIPost's finally block makes sure the array is non-null before
                // toString.
                s = DataHandler.rawHierarchyData.toString();
            }

        }else
        {
            //File either doesn't exist or hasn't been updated in a day, retrieve hierarchies from API
            HierarchyAPIPost();
            s = DataHandler.rawHierarchyData.toString();
        }

        //write raw JSON string to a file
        try {
            if(s != null && !s.isEmpty())
            {
                if(!file.createNewFile())
                {
                    //Try to delete file and retry
                    file.delete();
                    file.createNewFile();
                }
                BufferedWriter bw = new BufferedWriter(new FileWriter(file));
                bw.write(s);
                bw.close();
            }
        } catch (IOException e)
        {
            Log.e(TAG, "Failed to write updated Hierarchy JSON to file");
        }

        Log.d(TAG, "Retrieve hierarchies time (from network): " + String.valueOf(sw.ElapsedMilli()));
    }

    /**
     * Fetches hierarchy tree members with no Mint transaction. Any failure leaves the earlier
     * array in place, or an empty one if none was ever set, and H_RESULT_RESP is broadcast in
     * either case.
     */
    private void HierarchyAPIPost()
    {
        JSONObject respJSON;

        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("hierarchy")
                .addPathSegment("treeviewmembers")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter(SESSION_PARAM, this.sessionId).build();
        Request req = new Request.Builder()
                .url(url).build();

        try{
            Response hrchyResponse = httpClient.newCall(req).execute();
            respJSON = new JSONObject(hrchyResponse.body().string());

            DataHandler.rawHierarchyData = respJSON.getJSONArray("data");

        }catch (IOException e)
        {
            Log.e(TAG, e.getMessage() + "--hierarchy request failed");
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage() + "--failed while getting hierarchy array from JSON response");
        }finally{
            if(DataHandler.rawHierarchyData == null)
            {
                //Prevents null pointer exception when no hierarchy data was retrieved
                DataHandler.rawHierarchyData = new JSONArray();
            }
        }
        //Post back results
        sendBroadcast(new Intent(H_RESULT_RESP));
    }

    /**
     * Asks for one vehicle's runtime and broadcasts V_RUN_TIME_RESP with the first element of
     * "data", serialized as a JSON string, in the "data" extra. On an IO or JSON failure,
     * including an empty "data" array, getJSONObject(0) throws and nothing is broadcast, so
     * receivers get no reply at all.
     */
    private void GetVehicleRunTime(String vehicle_id)
    {
        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("vehicle")
                .addPathSegment("runtime")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter("vehicle", vehicle_id)
                .addQueryParameter(SESSION_PARAM, this.sessionId)
                .addQueryParameter("date", "\"").build();
        Request req = new Request.Builder()
                .url(url).build();

        try
        {
            //Send GET for runtime data for vehicle, convert into JSON, extract data Array + get first element
            Response runtimeResponse = httpClient.newCall(req).execute();
            JSONObject runtimeJSON = (new JSONObject(runtimeResponse.body().string()))
                    .getJSONArray("data").getJSONObject(0);

            //Bundle and broadcast result to all registered receivers
            Intent i = new Intent(V_RUN_TIME_RESP);
            i.putExtra("data", runtimeJSON.toString());
            sendBroadcast(i);

        }catch (IOException e)
        {
            //Runtime request failed, prints to logcat
            Log.e(TAG, e.getMessage() + "--runtime request failed for " + vehicle_id);
        }catch (JSONException e)
        {
            //Failed to extract data object
            Log.e(TAG, e.getMessage() + "Failed to extract data object while retrieving vehicle runtime for " + vehicle_id);
        }
    }

    /**
     * Asks for one vehicle's snapped trail over the last TRAIL_TIME_FRAME_IN_HOURS hours. It
     * broadcasts TRAIL_RESP with the first trail's "polyline" string and the vehicle id, so
     * receivers can match the reply to a vehicle. Nothing is broadcast on failure.
     */
    private void GetTrail(String vehicle_id)
    {
        Calendar trailTimeFrame = Calendar.getInstance();
        trailTimeFrame.add(Calendar.HOUR_OF_DAY, -TRAIL_TIME_FRAME_IN_HOURS); //Go back the time frame in hours
        // The start value is in Unix seconds. Calendar.add rolls back across midnight as needed.
        // Example: if now were 100,000,000 ms, going back 24 hours gives 13,600,000 ms, which is
        // sent as "13600".
        String startTime = String.valueOf((trailTimeFrame.getTimeInMillis()/1000));

        // The session key comes from DataHandler, so a key saved there by UpdateSessionKey is
        // used.
        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("vehicle")
                .addPathSegment("trails")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter(SESSION_PARAM, DataHandler.getSessionKey())
                .addQueryParameter("ids", vehicle_id)
                .addQueryParameter("snap", "true")
                .addQueryParameter("start", startTime).build();
        Request req = new Request.Builder().url(url).build();

        try
        {
            Response trailResponse = httpClient.newCall(req).execute();
            JSONArray trailData = (new JSONObject(trailResponse.body().string())).getJSONArray("data");

            //Bundle and broadcast result to all registered receivers
            Intent i = new Intent(TRAIL_RESP);
            // A missing "polyline" or an empty "data" array throws JSONException, and no reply is
            // sent.
            i.putExtra("data", trailData.getJSONObject(0).getString("polyline"));
            i.putExtra("vehicle", vehicle_id);
            sendBroadcast(i);

        }catch (IOException e)
        {
            //Broadcast request failed
            Log.e(TAG, e.getMessage() + "--failed to retrieve trails");
        }catch (JSONException e)
        {
            //Failed to parse json
            Log.e(TAG, e.getMessage() + "--failed to parse trail data");
        }
    }

    /**
     * Set when the class loads, then updated only after a message fetch whose response parsed.
     */
    public static Calendar last_message_request = Calendar.getInstance();
    /**
     * Fetches message-type SMS conversations from HISTORY_IN_DAYS days ago through today, stores
     * the "data" array in DataHandler.rawConversationData, and broadcasts MESSAGES_RESP. On
     * failure, the old array and last_message_request stay as they were, and nothing is broadcast.
     */
    private void GetMessages()
    {
        Calendar calendar = Calendar.getInstance();
        // Locale.US keeps the month abbreviation in English whatever the device locale is, e.g.
        // "Jan 05 ..." rather than a localized name.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd yyyy", Locale.US);
        // A negative DAY_OF_YEAR amount rolls back into the previous year when needed; with 90,
        // the start is 90 calendar days before today.
        calendar.add(Calendar.DAY_OF_YEAR, -HISTORY_IN_DAYS); //History time frame
        String historyDate = dateFormatter.format(calendar.getTime());
        String today = dateFormatter.format(new Date());

        HttpUrl url = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("smsmessaging")
                .addPathSegment("conversations")
                .addQueryParameter(SESSION_PARAM, DataHandler.getSessionKey())
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter(CHANNEL_PARAM, getString(R.string.channel_string))
                .addQueryParameter("type", "Message")
                .addQueryParameter("start", historyDate)
                .addQueryParameter("end", today).build();
        Request req = new Request.Builder()
                .url(url).build();

        try
        {
            Response conversationResponse = httpClient.newCall(req).execute();
            DataHandler.rawConversationData = (new JSONObject(conversationResponse.body().string()))
                    .getJSONArray("data");

            //Front end broadcast, activity or not
            sendBroadcast(new Intent(MESSAGES_RESP));

            last_message_request = Calendar.getInstance();
        }catch (IOException e)
        {
            //Broadcast request failed
            Log.e(TAG, e.getMessage() + "--failed to retrieve conversations");
        }catch (JSONException e)
        {
            //Failed to parse json
            Log.e(TAG, e.getMessage() + "--failed to parse conversation JSON response");
        }
    }

    //Utility Methods
    private void UpdateSessionKey() throws AuthException
    {
        // Logs in with the stored username and password, saves "data"."token" through
        // DataHandler.setSessionKey, and copies it into this.sessionId so the caller's rebuilt URL
        // uses it. Every failure comes out as AuthException, which VehicleAPIPost turns into a
        // logout broadcast.
        Mint.leaveBreadcrumb("-trying to reacquire session key-");
        // With no stored username, it returns without an exception and leaves the key unchanged,
        // so the caller retries with the old session.
        if (DataHandler.getUsername() == null || DataHandler.getUsername().equals("")) {
            return;
        }
        HttpUrl loginUrl = apiUrl()
                .addPathSegment("v2")
                .addPathSegment("userauth")
                .addPathSegment("login")
                .addQueryParameter(VERSION_PARAM, "1.9.6.001")
                .addQueryParameter("username", DataHandler.getUsername())
                .addQueryParameter("password", DataHandler.getPassword()).build();
        Request req = new Request.Builder()
                .url(loginUrl).build();

        try{
            JSONObject jsonResp = MakeJSONRequest(req);

            // Any ERROR status is reported as a credential failure, whatever the error code is.
            if(jsonResp.getJSONObject("head").getString("status").equals("ERROR"))
            {
                throw new AuthException("Unable to authenticate, incorrect username/password");
            }else
            {
                DataHandler.setSessionKey(jsonResp.getJSONObject("data").getString("token"));
                this.sessionId = DataHandler.getSessionKey();
            }
        }catch (IOException e)
        {
            Log.e(TAG, e.getMessage() + "--failed to reacquire session key");
            throw new AuthException("Request failure: " + e.getMessage());
        }catch (JSONException e)
        {
            Log.e(TAG, e.getMessage() + "--failed to extract key from JSON while reacquiring session key");
            throw new AuthException("Parse failure: " + e.getMessage());
        }
    }

    /**
     * Turns an array of vehicle records into a map keyed by "id". Records without "id" are
     * skipped, missing coordinates default to 0, and missing text fields default to "". A later
     * record with the same id replaces an earlier one. A JSONException, for example from an
     * element that is not an object, stops the loop and returns the vehicles built so far, never
     * null.
     */
    public static HashMap<String, SingleClusterVehicle> buildVehiclesFromJSON(@NonNull JSONArray json)
    {
        JSONObject jveh;
        HashMap<String, SingleClusterVehicle> vehs = new HashMap<>();
        SingleClusterVehicle veh;
        try{
            //Loop through String of JSON, parsing into Java Vehicle objects for display
            for(int x = 0; x < json.length(); x++)
            {
                jveh = json.getJSONObject(x);

                veh = new SingleClusterVehicle(jveh.optDouble("latitude", 0),
                        jveh.optDouble("longitude", 0));
                if(jveh.has("id")) {//Make sure we have the minimum required fields
                    veh.setUid(jveh.getString("id"));
                    veh.setLabel(jveh.optString("label", ""));
                    veh.setVin(jveh.optString("vin", ""));
                    veh.setAddress(jveh.optString("address", ""));
                    veh.setIgnition(jveh.optString("ignition", ""));
                    veh.setSpeedLabel(jveh.optString("speed_label", ""));
                    veh.setDriverFirstName(jveh.optString("first_name", ""));
                    veh.setDriverLastName(jveh.optString("last_name", ""));
                    veh.setOdometer(jveh.optString("odometer", ""));
                    veh.setSpeedIcon(jveh.optString("speed_icon", ""));
                    veh.setFixTime(jveh.optString("fix_time", ""));
                    veh.setExecTime(jveh.optString("exec_time", ""));
                    veh.setColor(jveh.optString("color", ""));
                    veh.setMake(jveh.optString("make", ""));
                    veh.setModel(jveh.optString("model", ""));
                    veh.setModelYear(jveh.optString("model_year", ""));
                    veh.setPhoneNumber(jveh.optString("phone_number", ""));
                    veh.setEmail(jveh.optString("email_address", ""));

                    try
                    {
                        //Attempt to carry over runtime from the already known vehicle
                        veh.setRunTime(DataHandler.getVehicle(veh.getUid()).getRunTime());
                    }catch (ObjectNotFoundException e){e.getMessage();}
                    vehs.put(veh.getUid(), veh);
                }
            }
        }catch(JSONException e){
            //If failed, prevent null pointer
            Log.e(TAG, e.getMessage() + "--failed to process scv while buildVehiclesFromJSON()");
        }
        return vehs;
    }

    /**
     * lastModified returns 0 for a missing file, which makes the age huge and the result false.
     * Example: a file written 23 hours ago gives 82,800,000 < 86,400,000, so the result is true.
     */
    private boolean fileUpdatedWithin24Hours(File file)
    {
        //Returns true if file has been updated within last 24 hours, false if old
        return System.currentTimeMillis() - file.lastModified() < MillisIn24Hours;
    }

    /**
     * Runs the call synchronously on the worker thread and parses the whole body as one JSON
     * object. The HTTP status code is not checked, so callers check the "head" status inside the
     * body.
     */
    private JSONObject MakeJSONRequest(Request req) throws IOException, JSONException
    {
        Response resp = httpClient.newCall(req).execute();
        return new JSONObject(resp.body().string());
    }
}
