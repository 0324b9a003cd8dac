/*
 * Binds each Conversation in the list to a row showing its recipients, the age of its last
 * message, a recipient count for broadcasts and the text of its newest message. getView reuses
 * rows that the ListView hands back and keeps their TextViews in a ConversationHolder stored as
 * the row's tag. Because rows are reused, every field has to be set again on each bind.
 */
package com.sellero.utilities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellero.activities.MessagingActivity;
import com.sellero.mobile.R;
import com.sellero.utilities.entities.Conversation;

import java.util.ArrayList;

public class ConversationsListAdapter extends ArrayAdapter<Conversation>{
	private ArrayList<Conversation> conversations;
	private Context context;

	/**
	 * Caches a row's child views so a reused row skips findViewById; one holder is created per
	 * inflated row and read back from its tag.
	 */
	public static class ConversationHolder {
		public TextView recipientLine;
		public TextView numberOfRecipientsIndicator;
		public TextView lastMsgDT;
		public TextView lastMsgSnippet;
		public String convoTag;
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Constructor
	 *
	 * @param context
	 *            The current context.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public ConversationsListAdapter(Context context, ArrayList<Conversation> objects) {
		super(context, R.layout.conversation_item_layout, objects);
		// Keeps the same list the base adapter received, so getCount and getView read the caller's
		// list directly.
		conversations = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ConversationHolder holder ;
		
		// A null convertView means there is no row to reuse, so one is inflated and given a new
		// holder; otherwise the holder comes from the tag set here on an earlier call.
		if (convertView == null){
			convertView = vi.inflate(R.layout.conversation_item_layout,null);
			holder = new ConversationHolder();
			
			holder.recipientLine = (TextView)convertView.findViewById(R.id.recipient_tv);
			holder.numberOfRecipientsIndicator = (TextView)convertView.findViewById(R.id.number_of_recipients_indicator);
			holder.lastMsgDT = (TextView)convertView.findViewById(R.id.date_time_text);
			holder.lastMsgSnippet = (TextView)convertView.findViewById(R.id.latest_message_snippet);
			
			convertView.setTag(holder);
		} else {
			holder = (ConversationHolder) convertView.getTag();
		}
		
		Conversation convo = conversations.get(position);
		// A null entry leaves the row untouched, so a reused row keeps whatever the conversation
		// it last showed wrote into it.
		if (convo != null){
            holder.convoTag = String.valueOf(convo.hashCode());

			String recipients = "";
			// The delimiter is empty only for the first recipient, so recipients A, B and C become
			// "A, B, C" with no leading comma.
			String delim = "";
			// Build comma separated recipient list
			for (String recipient : convo.getRecipients()) {
				recipients += delim + recipient;
				delim = ", ";
			}
			
			holder.recipientLine.setText(recipients);
			holder.lastMsgDT.setText(MessagingActivity.timeAgo(convo.getLastMessageGMT()));
			// Visibility is set in both branches because a reused row may still show the indicator
			// left by a broadcast.
			if (convo.isBroadcast()) {
				holder.numberOfRecipientsIndicator.setText(String.valueOf(convo.getRecipients().size()));
				holder.numberOfRecipientsIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.numberOfRecipientsIndicator.setVisibility(View.GONE);
			}
			
			// The placeholder is written first so a reused row never keeps an older snippet; the
			// last message in the list, if there is one, overwrites it.
			holder.lastMsgSnippet.setText("(No replies)");
			if (convo.getMessages().size() > 0) {
				holder.lastMsgSnippet.setText(convo.getMessages().get(convo.getMessages().size() - 1).getMessage());
			}
		}
		return convertView;
	}
}
