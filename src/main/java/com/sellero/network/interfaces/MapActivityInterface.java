/*
 * Contract through which other components drive a map screen: drawer control, logout, following
 * items, map focus and refresh, view visibility by id, and access to the underlying GoogleMap.
 * Search results and follow targets are typed as plain Object, so the interface fixes no type for
 * them.
 */
package com.sellero.network.interfaces;

import com.google.android.gms.maps.GoogleMap;
import com.sellero.clustering.SingleClusterVehicle;

public interface MapActivityInterface {

    void closeRightDrawer();

    void closeLeftDrawer();

    void logout();

    void showLoadingBar(String s);

    void toggleTraffic();

    void handleSearchResult(Object m);

    void updateBadgeNumberAndFollowingTextView();

    void unfollow(Object m);

    void follow(Object m);

    void focusStarred();

    void clearFollow();

    void focusAll();

    void refreshMap();

    void toggleBottomDrawer(SingleClusterVehicle vehicle);

    void updateBottomDrawer(boolean showTrail);

    GoogleMap getMap();

    void hideViewById(int id);

    void showViewById(int id);

    void handleSingleVehicleClickFromList(SingleClusterVehicle singleVehicle);


}
