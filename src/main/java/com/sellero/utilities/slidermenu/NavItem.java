package com.sellero.utilities.slidermenu;

/**
 * Basic Navigation Item class
 */
public class NavItem {

	/** option title */
	String mTitle;

	/** option icon resource id */
	int mIcon;

	/**
	 * Default constructor
	 * 
	 * @param title
	 *            option title
	 * @param icon
	 *            option icon resource id
	 */
	public NavItem(String title, int icon) {
		// mIcon must be a drawable resource id, because DrawerListAdapter passes it to
		// setImageResource.
		mTitle = title;
		mIcon = icon;
	}
}
