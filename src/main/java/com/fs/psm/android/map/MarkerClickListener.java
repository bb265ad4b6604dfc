/*
 * Routes map marker clicks to the cluster manager when one exists; otherwise returns false,
 * leaving the click unconsumed so the map applies its default marker behaviour.
 */
package com.fs.psm.android.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener 
{
	final ClusterMapController controller;
	
	MarkerClickListener(ClusterMapController controller)
    {
        this.controller = controller;
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
    	if (controller.clusterManager != null)
    		return controller.clusterManager.onMarkerClick(marker);
    	return false;
    }
}
