package com.sellero.activities.interfaces;

import com.sellero.network.interfaces.MapActivityInterface;

/**
 * Lets an adapter reach the map interface and report item selections.
 */
public interface HierarchiesFragmentAdapterInterface {
	  MapActivityInterface getMapInterface();
	  void itemSelected(Object selectedObject);
	  void unstarFocusStar(); //Unstarfies the star of focus to most recently clicked item
}
