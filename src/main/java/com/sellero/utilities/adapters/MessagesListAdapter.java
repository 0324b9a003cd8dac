package com.sellero.utilities.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellero.activities.MessagingActivity;
import com.sellero.mobile.R;
import com.sellero.utilities.entities.Message;

import java.util.ArrayList;

/**
 * Adapter over one conversation's message list that reuses row views through MessageHolder.
 * super holds the same list, so getItem returns the Message of a row.
 */
public class MessagesListAdapter extends ArrayAdapter<Message> {
	private ArrayList<Message> messages;
	private Context context;

	public static class MessageHolder {
		public TextView sender;
		public TextView message;
		public TextView dateTime;
	}

	/**
	 * Constructor
	 *
	 * @param activity
	 *            The current activity.
	 * @param objects
	 *            The messages to represent in the ListView.
	 */
	public MessagesListAdapter(Activity activity, ArrayList<Message> objects) {
		super(activity, R.layout.message_item_layout, objects);
		messages = objects;
		this.context = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MessageHolder holder;

		if (convertView == null) {
			convertView = vi.inflate(R.layout.message_item_layout, parent, false);
			holder = new MessageHolder();

			holder.sender = (TextView) convertView.findViewById(R.id.message_sender_tv);
			holder.message = (TextView) convertView.findViewById(R.id.message_text_tv);
			holder.dateTime = (TextView) convertView.findViewById(R.id.date_time_text);

			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		Message msg = messages.get(position);
		holder.sender.setText(msg.getSender());
		holder.message.setText(msg.getMessage());
		holder.dateTime.setText(MessagingActivity.timeAgo(msg.getDateTime()));

		return convertView;
	}
}
