package com.fs.psm.android.map;

class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener 
{
	final ClusterMapController clusterMapControllerMaps;
	
	MarkerClickListener(com.fs.psm.android.map.ClusterMapController clusterMapControllerMaps)
    {
        this.clusterMapControllerMaps = clusterMapControllerMaps;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker)
    {
    	// Without a cluster manager the click is not consumed. Otherwise the manager's answer is
    	// returned.
    	if (clusterMapControllerMaps.clusterManager != null)
    		return clusterMapControllerMaps.clusterManager.onMarkerClick(marker);
    	return false;
    }
}
