/*
 * Shows the messages of one conversation in a list, picking it by the "id" argument from
 * DataHandler's conversations. The host must implement OnMessageInteractionListener; it gets the
 * recipients as title bar text when the view is built and a message's text when that message is
 * tapped.
 */
package com.sellero.utilities.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellero.DataRequestService;
import com.sellero.activities.MessagingActivity;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;
import com.sellero.utilities.adapters.MessagesListAdapter;
import com.sellero.utilities.entities.Conversation;
import com.sellero.utilities.entities.Message;

public class Messages extends Fragment {

    private static final String TAG = "gpsidv:msgsFragment";

    private ListView messageListView;

    private Conversation conversation;

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnMessageInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onResume() {
        // Refreshes the "Last update" label on every resume from the time DataRequestService last
        // requested messages, formatted by MessagingActivity.timeAgo.
        super.onResume();
        ((TextView) getView().findViewById(R.id.last_updated_tv)).setText("Last update: " + MessagingActivity.timeAgo(DataRequestService.last_message_request));
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstances) {
        super.onViewCreated(v, savedInstances);
        for (Conversation c : DataHandler.getConversations()) {
            // The arguments hold the id as a String under "id", compared by value.
            // The loop does not stop at a match, so with duplicate ids the last one wins.
            if (c.getId().equals(getArguments().getString("id"))) {
                conversation = c;
            }
        }

        // With no matching conversation the list stays empty and only a debug log is written.
        if (conversation == null) {
            Log.d(TAG, "Invalid conversation");
        } else {
            // Uses the recipients' toString with its square brackets removed, so "[a, b]" becomes
            // "a, b".
            mListener.setTitleBarOnMessagesEnter(conversation.getRecipients().toString().replaceAll("(\\[|])", ""));

            messageListView = (ListView) getView().findViewById(R.id.messages_list);

            messageListView.setAdapter(new MessagesListAdapter(getActivity(),
                    conversation.getMessages()));
            messageListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The adapter's item at the tapped position is a Message, and only its
                            // text is passed on.
                            onMessageSelected(
                                    ((Message) messageListView.getAdapter()
                                            .getItem(position)).getMessage());
                        }
                    });

            TextView broadcastMsg = (TextView) getView().findViewById(R.id.broadcast_message);
            // Broadcasts fill the list from the top beneath the broadcast text; ordinary
            // conversations stack from the bottom and hide that text.
            if(conversation.isBroadcast()) {
                messageListView.setStackFromBottom(false);
                broadcastMsg.setText(conversation.getBroadcastMessage());
                broadcastMsg.setVisibility(View.VISIBLE);
            } else {
                messageListView.setStackFromBottom(true);
                broadcastMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored once the fragment is detached and mListener is null.
     */
    public void onMessageSelected(String message) {
        if (mListener != null) {
            mListener.onMessageInteraction(message);
        }
    }

    /**
     * Both onAttach overloads run the same check, so the listener is set whichever one the
     * platform calls; a host without the interface fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMessageInteractionListener) {
            mListener = (OnMessageInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnMessageInteractionListener) {
            mListener = (OnMessageInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * onMessageInteraction receives a tapped message's text; setTitleBarOnMessagesEnter receives
     * the conversation's recipients.
     */
    public interface OnMessageInteractionListener {
        void onMessageInteraction(String title);
        void setTitleBarOnMessagesEnter(String title);
    }

}
