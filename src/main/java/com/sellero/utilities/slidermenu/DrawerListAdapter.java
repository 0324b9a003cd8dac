package com.sellero.utilities.slidermenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.sellero.DataRequestService;
import com.sellero.activities.ContactActivity;
import com.sellero.activities.FeedbackActivity;
import com.sellero.activities.HelpAndOptionsActivity;
import com.sellero.activities.MessagingActivity;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;
import com.splunk.mint.Mint;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adapter for use with the list in the left hand off screen drawer
 */
public class DrawerListAdapter extends BaseAdapter {

	/** String used for debugging */
	private static final String TAG = "gpsidv:menuDrawer";
	
	/** Reference to the context used to create this adapter */
	private Context context;

	/** Stores the navigation list items */
	private ArrayList<NavItem> mNavItems;
	
	/** Stores the session_id for the current session. */
	private String sessionId;
	
	/** Reference to the main map interface exposed by MapActivity */
	private MapActivityInterface mapInterface;
	
	/**
	 * Default constructor
	 * 
	 * @param context
	 *            the context used to create this adapter
	 * @param navItems
	 *            the navigation items for the list
	 * @param session_id
	 *            the session id for the current session
	 * @param m
	 *            the main map interface
	 */
	public DrawerListAdapter(Context context, ArrayList<NavItem> navItems, String session_id,
			final MapActivityInterface m) {
		this.context = context;
		this.mNavItems = navItems;
		sessionId = session_id;
		mapInterface = m;
	}

	@Override
	public int getCount() {
		return mNavItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mNavItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Layout and click actions are tied to fixed positions. navItems must keep this order: 0
	 * title, 1 traffic, 2 focus all, 3 satellite, 4 messages, 5 feedback, 6 contact, 7 options and
	 * help, 8 logout.
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		//inflate the drawer_item layout XML
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View view = inflater.inflate(R.layout.drawer_item, parent, false);

		// Rows 3, 4 and 7 take the layout with a separator line.
		if (position == 3 || position == 7 || position == 4) {
			view = inflater.inflate(R.layout.drawer_item_with_seperator, parent, false);
		}

		// These views come from the layout chosen above. Row 0 swaps its layout afterwards, so its
		// NavItem title and icon are never shown.
		TextView titleView = (TextView) view.findViewById(R.id.title);
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		
		titleView.setText( mNavItems.get(position).mTitle );
		iconView.setImageResource(mNavItems.get(position).mIcon);
		
		// Replace the generic title with a more attractive list item
		if (position == 0) {
			view = inflater.inflate(R.layout.slider_menu_gpsi_title, parent, false);
		}
		
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Row 0 and any position past 8 do nothing when clicked.
				switch (position) {
				case 1:
					// If "Traffic" is clicked, view colored and it will toggle either
					// On or Off 
					mapInterface.toggleTraffic();
					// The state is read after the toggle, so grey marks traffic as now on.
					if (DataHandler.isTrafficEnabled()) {
						// Opaque grey in ARGB, used as the highlight for an active option.
						v.setBackgroundColor(0xffb2b2b2);
						Mint.logEvent("Traffic option toggled on");
					} else {
						v.setBackgroundColor(Color.WHITE);
						Mint.logEvent("Traffic option toggled off");
					}
					mapInterface.closeLeftDrawer();
					break;
				case 2:
					// If "Focus All" is clicked, the map focuses on everything
					mapInterface.focusAll();
					mapInterface.closeLeftDrawer();
					Mint.logEvent("Focus all option selected");
					break;
				case 3:
					// If "Satellite" is clicked, view colored and will change map type
					if (mapInterface.getMap().getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
						mapInterface.getMap().setMapType(GoogleMap.MAP_TYPE_HYBRID);
						v.setBackgroundColor(0xffb2b2b2);
						Mint.logEvent("Satellite map option toggled on");
					} else {
						mapInterface.getMap().setMapType(GoogleMap.MAP_TYPE_NORMAL);
						v.setBackgroundColor(Color.WHITE);
						Mint.logEvent("Satellite map option toggled off");
					}
					mapInterface.closeLeftDrawer();
					break;
				case 4:
					// If "Messages" is clicked, send data request service intent
					Intent messagesRequestIntent;
					messagesRequestIntent = new Intent(DrawerListAdapter.this.context, DataRequestService.class);
					messagesRequestIntent.setAction(DataRequestService.MESSAGES_REQ);
					// This request sends DataHandler's session key. The other screens get the
					// sessionId given to the constructor.
					messagesRequestIntent.putExtra("session", DataHandler.getSessionKey());
					DrawerListAdapter.this.context.startService(messagesRequestIntent);
					
					// then navigate to MessagingActivity
					Intent messagingIntent = new Intent(DrawerListAdapter.this.context, MessagingActivity.class);
					// startService returns at once, so the messages screen may open before the
					// request finishes.
					DrawerListAdapter.this.context.startActivity(messagingIntent);
					break;
				case 5:
					// If "Feedback" is clicked, navigate to FeedbackActivity
					Intent feedbackIntent = new Intent(DrawerListAdapter.this.context, FeedbackActivity.class);
					feedbackIntent.putExtra("session", sessionId);
					DrawerListAdapter.this.context.startActivity(feedbackIntent);
					break;
				case 6:
					// If "Contact" is clicked, navigate to ContactActivity
					Intent contactIntent = new Intent(DrawerListAdapter.this.context, ContactActivity.class);
					contactIntent.putExtra("session", sessionId);
					DrawerListAdapter.this.context.startActivity(contactIntent);
					break;
				case 7:
					// If "Options & Help" is clicked, navigate to Help / Options screen.
					Intent optionsIntent = new Intent(DrawerListAdapter.this.context, HelpAndOptionsActivity.class);
					optionsIntent.putExtra("session", sessionId);
					DrawerListAdapter.this.context.startActivity(optionsIntent);
					break;
				case 8:
					// If "LOGOUT" is clicked application logs out by sending logout URL
					// and navigate back to login screen
					OkHttpClient client = new OkHttpClient();
					// HttpUrl.Builder percent-encodes the channel and session query values.
					HttpUrl url = HttpUrl.get(System.getProperty("sellero.api.url", "https://api.fleet-tracker.example")).newBuilder()
							.addPathSegment("v2")
							.addPathSegment("userauth")
							.addPathSegment("logout")
							.addQueryParameter("channel", DataHandler.getContext().getString(R.string.channel_string))
							.addQueryParameter("session", sessionId)
							.build();
					Request req = new Request.Builder().url(url).build();
					// enqueue runs the call on OkHttp's own thread. Local logout below goes ahead
					// without waiting, even when the server call fails.
					client.newCall(req).enqueue(new Callback() {
						@Override
						public void onFailure(Call request, IOException error) {
							// getMessage() may be null, which prints as "null--Server logout
							// failed".
							Log.e(TAG, error.getMessage() + "--" + "Server logout failed");
						}
						@Override
						public void onResponse(Call request, Response response) throws IOException {
							// Nothing to do but release the answer.
							response.close();
						}
					});
					mapInterface.logout();
					break;
				default:
					break;
				}
			}
		});

		return view;
	}

}
