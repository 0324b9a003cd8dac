/*
 * Lists cached landmarks from the default Realm and returns the one the user picks to the calling
 * activity. The list adapter is built once in onCreate over distinct-id results sorted by label. A
 * Realm change subscription and onResume both tell the adapter to redraw. The refresh button
 * empties the Landmark table, and the subscription then reflects that.
 */
package com.sellero.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.sellero.mobile.R;
import com.sellero.network.models.Landmark;
import com.sellero.utilities.adapters.LandmarksListAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.subscriptions.CompositeSubscription;

public class LandmarksActivity extends AppCompatActivity {
    private static final String TAG = "gpsidv:lmActivity";
    private ListView landmarkList;
    private LandmarksListAdapter landmarksListAdapter;
    private CompositeSubscription landmarkSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landmarks_activity_layout);
        this.landmarkList = (ListView)findViewById(R.id.landmarksListView);
        // Refresh clears all cached landmarks from Realm
        findViewById(R.id.landmarkRefreshButton).setOnClickListener((View view) -> {
            // try-with-resources closes this Realm instance once the transaction ends.
            // executeTransaction runs the delete as one write and cancels it if the lambda throws.
            try (Realm refreshRealm = Realm.getDefaultInstance()) {
                refreshRealm.executeTransaction((Realm realm) -> {
                    realm.where(Landmark.class).findAll().deleteAllFromRealm();
                });
            }
        });

        findViewById(R.id.landmarkBackButton).setOnClickListener((View view) -> onBackPressed());

        setupListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An unsubscribed CompositeSubscription stays unsubscribed, and setupListView runs only in
        // onCreate, so the subscription is kept through pauses and ends with the activity.
        landmarkSubscriptions.unsubscribe();
    }

    @SuppressWarnings("unchecked")
    private void setupListView() {

        // distinct("id") drops landmarks that share an id, so two rows with the same id show once,
        // ordered by label.
        this.landmarksListAdapter = new LandmarksListAdapter(this, Realm.getDefaultInstance().where(Landmark.class).distinct("id").sort("label"));
        landmarkList.setAdapter(landmarksListAdapter);
        landmarkList.setDividerHeight(0);

        // Any change to the Landmark table, such as the refresh deletion, emits the results again
        // and the adapter redraws. Errors are only logged.
        landmarkSubscriptions.add(Realm.getDefaultInstance().where(Landmark.class).findAll().asObservable()
                .subscribe((RealmResults landmarks) -> landmarksListAdapter.notifyDataSetChanged(),
                        e -> Log.e(TAG, "notifydatasetchanged failed", e)));
    }

    private void updateList() {
        if (landmarkList != null) {
            if(landmarkList.getAdapter() != null) {
                ((LandmarksListAdapter)landmarkList.getAdapter()).notifyDataSetChanged();
            }
        }

    }

    /**
     * Hands the landmark back as the "landmark" extra with RESULT_OK and closes, so the caller
     * reads it in onActivityResult.
     */
    public void landmarkChosen(Landmark landmark) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("landmark", landmark);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
