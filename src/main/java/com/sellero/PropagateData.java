/*
 * Pulls fleet data from injected network services and writes it into the default Realm database on
 * IO threads. Vehicles, vehicle groups and hierarchy nodes are fetched again whenever the locally
 * stored results of that type emit, with the stored row count or a saved exec_time sent as the
 * request position. Landmarks are paged through a self-feeding subject, and messages are fetched
 * once for a date range. Each response is written in its own transaction on a short-lived Realm
 * instance. Requests for one data type share a subscription holder, so an error can cancel that
 * type's whole chain.
 */
package com.sellero;

import android.content.Context;
import android.util.Log;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.HierarchyService;
import com.sellero.network.interfaces.LandmarkService;
import com.sellero.network.interfaces.MessagingService;
import com.sellero.network.interfaces.VehicleGroupService;
import com.sellero.network.interfaces.VehicleService;
import com.sellero.network.models.HierarchyAdapterNode;
import com.sellero.network.models.HierarchyResponseNode;
import com.sellero.network.models.HierarchyServiceResponse;
import com.sellero.network.models.Landmark;
import com.sellero.network.models.MessageResponse;
import com.sellero.network.models.Vehicle;
import com.sellero.network.models.VehicleGroup;
import com.sellero.network.models.VehicleResponse;

import io.realm.Realm;
import io.realm.RealmModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class PropagateData {
    final String TAG = getClass().getSimpleName();

    /**
     * Page size sent with each group, hierarchy and landmark request. Offsets are also computed in
     * units of it for landmarks.
     */
    private static final int PAGE_SIZE = 500;
    /**
     * Starts empty, so the first vehicle request carries an empty exec_time. convertAndInsert then
     * replaces it with a value from each non-empty response.
     */
    private String last_exec = "";

    /**
     * Holds the Realm listener and every request it starts, so unsubscribing it stops the whole
     * vehicle chain.
     */
    private CompositeSubscription vehicleSubscription;
    private CompositeSubscription vehicleGroupSubscription;
    private CompositeSubscription hierarchySubscription;
    private Subscription landmarkSubscription;

    @Inject
    VehicleService vehicleService;

    @Inject
    VehicleGroupService vehicleGroupService;

    @Inject
    MessagingService messagingService;

    @Inject
    LandmarkService landmarkService;

    @Inject
    HierarchyService hierarchyService;

    private String token;
    private String channel;
    private String version;
    private String outputMask;

    /**
     * The inject call fills the service fields, and every propagate method needs them, so the
     * instance is unusable until it runs. The channel comes from a string resource, while the
     * version and the field list sent as outputMask are fixed here.
     */
    public PropagateData(Context context, String token) {
        this.token = token;
        this.channel = context.getString(R.string.channel_string);
        this.version = "1.9.6.001";
        this.outputMask = "id,label,vin,address,ignition,speed_label,first_name,last_name,odometer,speed_icon,fix_time,color,make,model,model_year,age_minutes,phone_number,email_address,exec_time,latitude,longitude";
        ((SelleRo) context.getApplicationContext()).getComponent().inject(this);
    }

    public void propagateMessaging(Date ins_date_start, Date ins_date_end){
        // Dates are sent as text in month/day/year form with a US locale, so 5 March of a year
        // becomes "03/05/" followed by the four-digit year, whatever the device locale.
        DateFormat ins_date_format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        final String ins_date_end_string = ins_date_format.format(ins_date_end);
        final String ins_date_start_string = ins_date_format.format(ins_date_start);

        messagingService.getMessages(token, version, channel, "Message", ins_date_start_string,ins_date_end_string)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<MessageResponse>() {
                    @Override
                    public void onCompleted() {
                        // Releases this subscriber once the stream finishes. On error it only
                        // logs, and nothing is retried.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "Unable to retrieve messages", e);
                    }

                    @Override
                    public void onNext(final MessageResponse messageResponse) {
                        // Each emitted response is stored in its own transaction, replacing rows
                        // with the same key.
                        insertOrUpdate(messageResponse.getData());
                    }
                });
    }

    public void propagateVehicles(){

        vehicleSubscription = new CompositeSubscription();

        // The vehicle query emits once on subscribe and again when stored vehicles change. Each
        // emission starts a new request using the current last_exec, so later requests ask
        // relative to the newest saved exec_time.
        vehicleSubscription.add(Realm.getDefaultInstance()
                .where(SingleClusterVehicle.class).findAll().asObservable()
                .subscribe(vehicles -> {
                    vehicleSubscription.add(vehicleService.getVehicles(channel, version, token, outputMask, last_exec)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(response -> convertAndInsert(response)
                                    ,throwable -> {Log.e(TAG, "propagate vehicles failed", throwable);})
                    );
                })
        );
    }

    private void convertAndInsert(VehicleResponse vehicleResponse){
        // Only the first vehicle's exec_time is kept, and it is stored before the rows are
        // written. A response with no changed vehicles keeps the last one.
        if (!vehicleResponse.getData().isEmpty()) {
            last_exec = vehicleResponse.getData().get(0).getExec_time();
        }
        try (Realm newRealm = Realm.getDefaultInstance()) {
            newRealm.executeTransaction(realm -> {
                for (Vehicle vehicle: vehicleResponse.getData()){
                    realm.insertOrUpdate(new SingleClusterVehicle(vehicle));
                }
            });
        }
    }

    /** Stores a page of an answer in one transaction, replacing rows with the same key. */
    private static void insertOrUpdate(List<? extends RealmModel> rows){
        try (Realm newRealm = Realm.getDefaultInstance()) {
            newRealm.executeTransaction(realm -> realm.insertOrUpdate(rows));
        }
    }

    public void propagateGroups(String includeMembers){
        vehicleGroupSubscription = new CompositeSubscription();

        vehicleGroupSubscription.add(Realm.getDefaultInstance()
                .where(VehicleGroup.class).findAll().asObservable()
                .subscribe(vehicleGroups -> {
                    // The offset is the number of groups already stored. For example, with 1000
                    // groups stored the request asks for 500 starting at "1000". Each stored page
                    // changes the result set, which can start the next request.
                    vehicleGroupSubscription.add(vehicleGroupService.getVehicleGroup(channel, version, token, includeMembers, String.valueOf(vehicleGroups.size()), String.valueOf(PAGE_SIZE))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(vehicleGroupResponse -> insertOrUpdate(vehicleGroupResponse.getData()), throwable -> {
                                Log.e(TAG, "Failed to Propagate Groups", throwable);
                                // An error cancels the listener and all pending group requests,
                                // which ends the paging.
                                vehicleGroupSubscription.unsubscribe();
                            })
                    );
                })
        );

        //setup pagination for vehicle group responses
        initializeVehicleGroupPagination(includeMembers);
    }

    private void initializeVehicleGroupPagination(String includeMembers){
        try (Realm checkRealm = Realm.getDefaultInstance()) {
            // Only when no groups are stored does this fetch the first page at offset 0. With
            // existing data, paging rests on the listener alone.
            if (checkRealm
                    .where(VehicleGroup.class)
                    .findAll()
                    .isEmpty()){

                vehicleGroupSubscription.add(vehicleGroupService.getVehicleGroup(channel, version, token, includeMembers, String.valueOf(0), String.valueOf(PAGE_SIZE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(response -> insertOrUpdate(response.getData()), throwable -> {
                            Log.e(TAG, "Failed to Initialize Groups", throwable);
                            vehicleGroupSubscription.unsubscribe();
                        }));
            }
        }
    }

    public void propagateLandmarks(){
        try(Realm realm = Realm.getDefaultInstance()){
            // Landmarks are paged only when none are stored yet, so an existing partial set is
            // never extended here.
            if (realm.where(Landmark.class).findAll().size() == 0){

                //observable to continuously propagate landmarks until no more are left
                BehaviorSubject<Integer> landmarkObservable = BehaviorSubject.create(0);

                landmarkSubscription = landmarkObservable.subscribe(page -> {
                    // The offset is page times PAGE_SIZE. Page 2 asks for 500 landmarks starting
                    // at 1000.
                    landmarkService.getLandmarks(channel, version, "location", "true", token, String.valueOf(page * PAGE_SIZE), String.valueOf(PAGE_SIZE))
                            .subscribeOn(Schedulers.io())
                            .filter(landmarkResponse -> !landmarkResponse.getData().isEmpty())
                            .observeOn(Schedulers.io())
                            .subscribe(landmarkResponse -> {
                                        try(Realm newRealm = Realm.getDefaultInstance()){
                                            Log.d(TAG, String.valueOf(landmarkResponse.getData().size()));
                                            if (!landmarkResponse.getData().isEmpty()){
                                                newRealm.executeTransaction(tRealm ->
                                                        tRealm.insertOrUpdate(landmarkResponse.getData()));
                                            }
                                            // Feeding the next page number back into the subject
                                            // starts the following request. The chain therefore
                                            // moves one page at a time, and each request starts
                                            // only after the previous page is stored.
                                            landmarkObservable.onNext(page + 1);
                                        }
                                    }
                                    , throwable -> Log.e(TAG, "landmark propagation failure", throwable));
                });
            }
        }
    }

    public void doPropagateHierarchies() {
        hierarchySubscription = new CompositeSubscription();
        hierarchySubscription.add(Realm.getDefaultInstance()
                .where(HierarchyAdapterNode.class)
                .findAll().asObservable()
                .subscribe(hierarchyAdapterNodes ->
                        hierarchyService.getHierarchy(channel, version, token, String.valueOf(hierarchyAdapterNodes.size()), String.valueOf(PAGE_SIZE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                hierarchyResponse -> convertAndInsert(hierarchyResponse),
                                throwable-> {
                                    Log.e(TAG, "Failed to retrieve hierarchies", throwable);
                                    // Cancels the listener and any pending hierarchy requests
                                    // together.
                                    hierarchySubscription.unsubscribe();
                                }))
        );

        // Depends on hierarchySubscription being created first in this method.
        initializeHierarchies();
    }

    private void convertAndInsert(HierarchyServiceResponse hierarchyServiceResponse){
        try (Realm newRealm = Realm.getDefaultInstance()) {
            newRealm.executeTransaction(realm -> {
                for (HierarchyResponseNode node: hierarchyServiceResponse.getData()){
                    // Each response node is wrapped as an adapter node before storage. Nodes with
                    // an existing key are replaced rather than duplicated.
                    realm.insertOrUpdate(new HierarchyAdapterNode(node));
                }
            });
        }
    }

    private void initializeHierarchies(){
        try (Realm checkRealm = Realm.getDefaultInstance()) {
            // Seeds the first page at offset 0 only when the table is empty. Unlike the listener
            // path, a failure here is only logged and cancels nothing.
            if (checkRealm.where(HierarchyAdapterNode.class).findAll().isEmpty()){
                hierarchySubscription.add(hierarchyService.getHierarchy(channel, version, token, String.valueOf(0), String.valueOf(PAGE_SIZE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(response -> convertAndInsert(response),
                                throwable -> Log.e(TAG, "Failed to initialize hierarchies", throwable)
                        ));
            }
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // Only requests started after this call use the new token. Chains already subscribed
        // captured the field's value at the moment each request was built.
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
