package com.sellero.utilities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellero.clustering.SingleClusterVehicle;
import com.sellero.mobile.R;
import com.sellero.network.interfaces.MapActivityInterface;
import com.sellero.utilities.DataHandler;

import java.util.ArrayList;

/**
 * Custom adapter for the vehicles tab. Each row's tag is its ViewHolder, and the layout holding
 * the star is tagged with the vehicle's uid, so the tab can find a vehicle's row with
 * findViewWithTag.
 *
 * @param <T>
 */
public class VehicleListAdapter<T> extends ArrayAdapter<T> {
	private final ArrayList<T> values;
	private MapActivityInterface mapInterface;

	public static class ViewHolder {
		public TextView labelTextView;
		public ImageView statusImageView;
		public ImageView starImageView;
		public View vehicleItemLayout;
		public String vehicleTag;
	}

	/**
	 * Instantiates a new vehicle list adapter.
	 */
	public VehicleListAdapter(ArrayList<T> objects, MapActivityInterface mapInterface) {
		super(DataHandler.getContext(), R.layout.vehicle_list_item_layout, objects);
		values = objects;
		this.mapInterface = mapInterface;
	}

	// Build the ListView item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) DataHandler.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.vehicle_list_item_layout, parent, false);
			holder = new ViewHolder();

			holder.labelTextView = (TextView) convertView.findViewById(R.id.vehicle_label);
			holder.statusImageView = (ImageView) convertView.findViewById(R.id.landmarkImageView);
			holder.starImageView = (ImageView) convertView.findViewById(R.id.starImageView);
			holder.vehicleItemLayout = convertView.findViewById(R.id.vehicleItemLayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Elements must be SingleClusterVehicle whatever T is, or this cast throws.
		final SingleClusterVehicle vehicle = (SingleClusterVehicle) values.get(position);
		final ImageView starImageView = holder.starImageView;

		// Reset on every bind, since a recycled row would otherwise keep its previous vehicle.
		holder.vehicleTag = vehicle.getUid();
		holder.vehicleItemLayout.setTag(vehicle.getUid());

		if (vehicle.isFollowed()) {
			starImageView.setVisibility(View.VISIBLE);
		} else {
			starImageView.setVisibility(View.GONE);
		}

		holder.statusImageView.setImageDrawable(vehicle.getListIcon());

		if (DataHandler.displayDriverName()) {
			holder.labelTextView.setText(vehicle.getFormattedLabel());
		} else {
			holder.labelTextView.setText(vehicle.getLabel());
		}

		convertView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (!vehicle.isFollowed()) {
					starImageView.setVisibility(View.VISIBLE);
					mapInterface.follow(vehicle);
				} else {
					starImageView.setVisibility(View.GONE);
					mapInterface.unfollow(vehicle);
				}
				// Returning true consumes the long press, so the click listener does not also
				// select the vehicle.
				return true;
			}
		});

		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapInterface.handleSingleVehicleClickFromList(vehicle);
			}
		});

		return convertView;
	}
}
