/*
 * Fragment that shows the shared conversation list from DataHandler and reports a tapped
 * conversation's id to its host. The adapter is bound once when the view is created. While the
 * fragment is resumed, a receiver listens for the DataHandler.MESSAGES_READY broadcast and tells
 * the adapter to redraw. The host must implement OnConversationSelectedListener, checked on attach
 * and cleared on detach. Lifecycle order matters: onViewCreated sets conversationListView before
 * onResume reads the view or the receiver can trigger a refresh.
 */
package com.sellero.utilities.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.DataRequestService;
import com.sellero.activities.MessagingActivity;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.ConversationsListAdapter;

public class Conversations extends Fragment {

    private static final String TAG = "gpsidv:convoFragment";

    /**
     * Created once in onCreate and reused across each resume and pause, so the same instance is
     * registered and unregistered.
     */
    private ConversationListUpdateReceiver conversationListUpdateReceiver;
    private ListView conversationListView;

    /**
     * Host callback; non-null only between attach and detach.
     */
    private OnConversationSelectedListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps one receiver if onCreate runs again on the same instance, so
        // onPause never unregisters a different object than the one registered.
        if(null == conversationListUpdateReceiver){
            conversationListUpdateReceiver = new ConversationListUpdateReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and unregistered in onPause, so list refreshes happen only while the
        // fragment is visible and the view exists.
        getActivity().registerReceiver(conversationListUpdateReceiver,
                new IntentFilter(DataHandler.MESSAGES_READY));
        ((TextView)getView().findViewById(R.id.conversation_update)).setText("Last update: " + MessagingActivity.timeAgo(DataRequestService.last_message_request));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_conversations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //create list of Conversations out of what is currently in our ArrayList of Conversations
        conversationListView = (ListView) getView().findViewById(R.id.convo_list);
        // The adapter is given the list that DataHandler.getConversations() returns, and it is not
        // copied here.
        conversationListView.setAdapter(new ConversationsListAdapter(getActivity(), DataHandler.getConversations()));
        conversationListView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The id is read from DataHandler.getConversations() by row position, which assumes
            // that list is in the same order as the rows the adapter shows.
            onConversationSelected(DataHandler.getConversations().get(position).getId());
            Log.d(TAG, "Selected: " + id);
        });
    }

    /**
     * Selection is dropped silently when no host is attached (mListener is null).
     */
    private void onConversationSelected(String convoID) {
        if (mListener != null) {
            mListener.onConversationSelected(convoID);
        }
    }

    /**
     * Redraws from the list the adapter already holds; it builds no new adapter.
     */
    private void updateConversations(){
        //notify our adapter that the dataset has changed
        ((ConversationsListAdapter)conversationListView.getAdapter()).notifyDataSetChanged();
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the callback fails at once with a RuntimeException rather
        // than later on the first tap.
        if (context instanceof OnConversationSelectedListener) {
            mListener = (OnConversationSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConversationSelectedListener");
        }
    }

    /*
    Incase (for some reason) an OS is running the fragment below api 23 we add this to our top so the TargetApi is able to still gather the attach functionality of the API specified
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity context) {
        // Same check and assignment as the Context form, for hosts that deliver the Activity
        // variant.
        super.onAttach(context);
        if (context instanceof OnConversationSelectedListener) {
            mListener = (OnConversationSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConversationSelectedListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Matches the registration in onResume; unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        getActivity().unregisterReceiver(conversationListUpdateReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to a detached host.
        mListener = null;
    }

    public interface OnConversationSelectedListener {
        void onConversationSelected(String convoID);
    }

    /**
     * Inner class so onReceive can call updateConversations on the enclosing fragment; it ignores
     * the intent contents.
     */
    private class ConversationListUpdateReceiver extends BroadcastReceiver {
        ConversationListUpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            //call the update function to notify our adapters dataset have changed
            updateConversations();
        }
    }
}
