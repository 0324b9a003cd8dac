package com.sellero.utilities.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.sellero.utilities.DataHandler;
import com.sellero.utilities.fragments.DummyStarTabFragment;
import com.sellero.utilities.fragments.DummyVehiclesTabFragment;
import com.sellero.utilities.fragments.GroupsTabFragment;
import com.sellero.utilities.fragments.HierarchiesTabFragment;
import com.sellero.utilities.fragments.StarTabFragment;
import com.sellero.utilities.fragments.VehiclesTabFragment;

/**
 * Controls different fragments / pages associated with the ViewPager. Dictates the total number
 * of pages (fragments), page titles and the objects instantiated for each view
 * 
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {
	
	public CustomPagerAdapter(FragmentManager fm){
		super(fm);
	}

	/**
	 * Fragment which will be held within the current page
	 */
	@Override
	public Fragment getItem(int position) {
		// Fallback for positions outside 0 to 5 and for any tab count the switches below do not
		// list.
		Fragment fragment = new VehiclesTabFragment();
		
		if (position == 0) {
			fragment = new DummyStarTabFragment();
		} else if (position == 1) {
			fragment = new VehiclesTabFragment();
		} else if (position == 2) {
			// From position 2 on, the page depends on the tab count. With 6 tabs the order is
			// Starred, Vehicles, Groups, Hierarchies, Starred, Vehicles. The first and last pages
			// are the Dummy fragments.
			switch(getCount()) {
			case 4:
				fragment = new StarTabFragment();
				break;
			case 5:
				// With 5 tabs exactly one access flag is true, so hierarchy access alone decides
				// between the two tabs.
				if (DataHandler.hasHierarchyAccess()) {
					fragment = new HierarchiesTabFragment();
				} else {
					fragment = new GroupsTabFragment();
				}
				break;
			case 6:
				fragment = new GroupsTabFragment();
				break;
			}
		} else if (position == 3) {
			switch(getCount()) {
			case 4:
				fragment = new DummyVehiclesTabFragment();
				break;
			case 5:
				fragment = new StarTabFragment();
				break;
			case 6:
				fragment = new HierarchiesTabFragment();
				break;
			}
		} else if (position == 4) {
			switch(getCount()) {
			case 5:
				fragment = new DummyVehiclesTabFragment();
				break;
			case 6:
				fragment = new StarTabFragment();
				break;
			}
		} else if (position == 5) {
			fragment = new DummyVehiclesTabFragment();
		}

		return fragment;
	}

	/**
	 * Dictates how many total tabs there will be
	 */
	@Override
	public int getCount() {
		// 4 tabs with neither group nor hierarchy access, 5 with exactly one (XOR), and 6 with
		// both.
		int tabCount = 4;
		Boolean groupAccess = DataHandler.hasGroupAccess();
		Boolean hierarchyAccess = DataHandler.hasHierarchyAccess();

		if(groupAccess ^ hierarchyAccess){
			tabCount = 5;
		} else if(!groupAccess && !hierarchyAccess) {
			// Neither group nor hierarchy access
		} else {
			// If we have both
			tabCount = 6;
		}

		return tabCount;
	}

	/*
	 * Returns the page title
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
	
		// These titles must stay in step with getItem, so any change to the tab order has to be
		// made in both places.
		switch(position) {
		case 0:
			title = "Starred";
			break;
		case 1:
			title = "Vehicles";
			break;
		case 2:
			title = getCount() == 4 ? "Starred" : getCount() == 5 ? (DataHandler.hasHierarchyAccess() ? "Hierarchies" : "Groups") : "Groups";
			break;
		case 3:
			title = getCount() == 4 ? "Vehicles" : getCount() == 5 ? "Starred"  : "Hierarchies";
			break;
		case 4:
			title = getCount() == 5 ? "Vehicles" : "Starred";
			break;
		case 5:
			title = "Vehicles";
			break;
		}
		
		return title ;
	}
	
	/*
	 * Return tag corresponding to position within the pager
	 */
	public String getItemTag(int viewPagerId, int fragmentPosition){
		// Matches the tag FragmentPagerAdapter gives the fragments it adds, so findFragmentByTag
		// can find the page already created for a position.
		return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
	}
}
