/*
 * Draws the map markers for vehicle items and their clusters. A single item becomes either a plain
 * pin icon or, when DataHandler.displayPinLabels() is on, a labelled pin view that is inflated
 * from a layout, measured, anchored and turned into a bitmap. A cluster becomes a bitmap of a
 * layout that holds the item count and a PieChartView whose slices show how the cluster's items
 * split across speed icons. The atMaxZoom flag, set from outside through setAtMaxZoom, works with
 * MIN_CLUSTER_SIZE to decide whether a group is drawn as a cluster at all.
 */
package com.sellero.clustering;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.sellero.mobile.R;
import com.sellero.utilities.DataHandler;

import java.util.ArrayList;

public class CustomClusterRenderer extends DefaultClusterRenderer<SingleClusterVehicle> implements ClusterRenderer<SingleClusterVehicle> {

	private static final String TAG = "gpsidv:CCRenderer";
	private Context context;
	/**
	 * A cluster needs strictly more items than this, so with a value of 1 any group of two or more
	 * qualifies.
	 */
	private int MIN_CLUSTER_SIZE = 1;
	/**
	 * This stays false until setAtMaxZoom is called, and while it is true every item is drawn as
	 * its own marker.
	 */
	private boolean atMaxZoom = false;

	public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<SingleClusterVehicle> clusterManager) {
		super(context, map, clusterManager);
		this.context = context;
	}

	@Override
	protected void onBeforeClusterItemRendered(
			SingleClusterVehicle vehicleItem, MarkerOptions markerOptions) {
		if (DataHandler.displayPinLabels()) {
			View pinLabel = setupPinWithLabel(vehicleItem);
			pinLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// Measuring with UNSPECIFIED specs lets the view report its natural size; findAnchor
			// and loadBitmapFromView both read these measured sizes, so this step must run before
			// either of them.
			pinLabel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// An anchor y of 1 puts the bottom edge of the bitmap on the item's position, and the
			// x fraction comes from findAnchor.
			markerOptions.anchor(findAnchor(pinLabel),1f).icon(BitmapDescriptorFactory.fromBitmap(loadBitmapFromView(pinLabel))).title(vehicleItem.getFormattedLabel());
		} else markerOptions.anchor(0.5f, 1f).icon(vehicleItem.getMapPin()).title(vehicleItem.getFormattedLabel());
		super.onBeforeClusterItemRendered(vehicleItem,markerOptions);
	}

	    // Display a cluster only when it contains more than MIN_CLUSTER_SIZE items and the map is not at max zoom
    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
		return cluster.getSize() > MIN_CLUSTER_SIZE && !atMaxZoom;
	}

	public void setAtMaxZoom(boolean atMaxZoom) {
		this.atMaxZoom = atMaxZoom;
	}

	@Override
    protected void onBeforeClusterRendered(Cluster<SingleClusterVehicle> cluster, MarkerOptions markerOptions) {

        // Both sides are converted from PIE_CHART_SIZE dp, so the view is square; for example 45
        // dp at 320 dpi gives 90 px.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) convertDpToPixel(PieChartView.PIE_CHART_SIZE,context),
                (int) convertDpToPixel(PieChartView.PIE_CHART_SIZE, context));
        // There are eight slots, one for each colour index in PieChartView, and each starts as a
        // count of zero.
        float[] pieChartValues = new float[]{0,0,0,0,0,0,0,0};
        ArrayList<SingleClusterVehicle> vehicleArrayList = new ArrayList<>(cluster.getItems());

        for (SingleClusterVehicle vehicle:vehicleArrayList) {//0-red, 1-orange, 2-yellow, 3-green, 4-darker green, 5-blue, 6-purple, 7-black
            String iconString = vehicle.getSpeedIcon();
            if (iconString!= null){
                // Each recognised icon adds one to a slot. green_dot and bright_green_dot share
                // slot 3, black_dot and red_dot share slot 0, unrecognised strings add nothing,
                // and slots 4 and 7 are never filled here.
                switch (iconString){
                    case "green_dot":
                        pieChartValues[3]+=1;
                        break;
                    case "black_dot":
                        pieChartValues[0]+=1;
                        break;
                    case "red_dot":
                        pieChartValues[0]+=1;
                        break;
                    case "purple_dot":
                        pieChartValues[6]+=1;
                        break;
                    case "yellow_dot":
                        pieChartValues[2]+=1;
                        break;
                    case "blue_dot":
                        pieChartValues[5]+=1;
                        break;
                    case "orange_dot":
                        pieChartValues[1]+=1;
                        break;
                    case "bright_green_dot":
                        pieChartValues[3]+=1;
                        break;

                }
            }
            else
            {
                // An item with no speed icon is counted in slot 0, the same as red.
                pieChartValues[0]+=1;
            }

        }

        View clusterView = View.inflate(context, R.layout.cluster_drawable_layout, null);
        clusterView.setLayoutParams(params);
        TextView labelTV = (TextView)clusterView.findViewById(R.id.clusterIntTextView);
        labelTV.setText(String.valueOf(cluster.getSize()));
        LinearLayout addToLayout = (LinearLayout)clusterView.findViewById(R.id.addToLayout);
        // The counts are turned into degrees in place; for example 3 red and 1 orange become 270
        // and 90.
        pieChartValues = calculateColorRatios(pieChartValues);
        PieChartView pieChartView = new PieChartView(context);
        // paint has to run before the view is drawn because it creates the Paint and rectangle
        // that onDraw uses.
        pieChartView.paint(pieChartValues);
        addToLayout.addView(pieChartView);
        // to create a bitmap.
        IconGenerator iconGenerator = new IconGenerator(context.getApplicationContext());

        iconGenerator.setContentView(clusterView);// set the custom icon design
        // A null background drops the generator's default frame, so the icon shows only the
        // cluster layout.
        iconGenerator.setBackground(null);
        Bitmap newBitmapIcon = iconGenerator.makeIcon(String.valueOf(cluster.getSize()));
        // The 0.5, 0.5 anchor centres the pie bitmap on the cluster's position.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(newBitmapIcon)).anchor(0.5f, 0.5f);





    }

    /**
	 * builds a pin from layout with the vehicle's label, colored by its speed icon.
	 */
	private View setupPinWithLabel(SingleClusterVehicle scv){
		View pinView = View.inflate(context, R.layout.pin_with_label_layout, null);
		TextView pinLabelTextView = (TextView) pinView.findViewById(R.id.pinLabelTextView);
		ImageView pinImageView = (ImageView) pinView.findViewById(R.id.pinImageView);
		pinLabelTextView.setText(scv.getFormattedLabel());
		// With a null icon the image stays as the layout defines it; black_dot gets the red pin,
		// which matches how clusters count it.
		if (scv.getSpeedIcon() != null) {
		switch (scv.getSpeedIcon()){
			case "green_dot":
				pinImageView.setImageResource(R.drawable.green_dot_pin);
				break;
			case "black_dot":
				pinImageView.setImageResource(R.drawable.red_dot_pin);
				break;
			case "red_dot":
				pinImageView.setImageResource(R.drawable.red_dot_pin);
				break;
			case "purple_dot":
				pinImageView.setImageResource(R.drawable.purple_dot_pin);
				break;
			case "yellow_dot":
				pinImageView.setImageResource(R.drawable.yellow_dot_pin);
				break;
			case "blue_dot":
				pinImageView.setImageResource(R.drawable.blue_dot_pin);
				break;
			case "orange_dot":
				pinImageView.setImageResource(R.drawable.orange_dot_pin);
				break;
			case "bright_green_dot":
				pinImageView.setImageResource(R.drawable.bright_green_dot_pin);
				break;
		}
		}
		return pinView;
	}

	/*------------
	method that finds where the pin location should be anchored horizontally, based off of view layout.
	returns the center of the pin image as a fraction of the entire pin view width.
	--------------*/
	private float findAnchor(View pinView){
		ImageView pinImageView = (ImageView) pinView.findViewById(R.id.pinImageView);
		final float fullMarkerWidth = pinView.getMeasuredWidth();
		final float pinImageWidth = pinImageView.getMeasuredWidth();
		// The image width is divided by the full width and then halved; for example a 40 px image
		// in a 200 px view gives (40/200)/2 = 0.1.
		return (pinImageWidth / fullMarkerWidth) / 2f;
	}

	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b;
		// A view that has not been measured is measured and laid out at the origin; otherwise the
		// view's current bounds are used, and either way the bitmap takes the measured size.
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}
    private float[] calculateColorRatios(float[] pieChartValues)
    {
        float total = 0;
        for (float thisVal: pieChartValues) {
            total+=thisVal;
        }
        for (int x = 0; x < pieChartValues.length;x++)
        {

            // Each slot becomes its share of the total scaled to 360 degrees, written back into
            // the same array that is returned.
            pieChartValues[x] = (pieChartValues[x]/total)*360;

        }
        return pieChartValues;
    }
    public static float convertDpToPixel(float dp, Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // DENSITY_DEFAULT is 160, so for example 45 dp at 480 dpi gives 45 × 3 = 135 px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
