/*
 * Google Maps zoom levels 1 to 16, each paired with a scaleMeters value that halves at every step,
 * from 65536000 at Z1 down to 2000 at Z16.
 */
package com.fs.psm.android.map;

/**
 * Google Maps zoom levels
 */
public enum ZoomLevel {
	Z1  (1, 65536000 ),
	Z2  (2, 32768000 ),
	Z3  (3, 16384000 ),
	Z4  (4, 8192000  ),
	Z5  (5, 4096000  ),
	Z6  (6, 2048000  ),
	Z7  (7, 1024000  ),
	Z8  (8, 512000   ),
	Z9  (9, 256000   ),
	Z10 (10, 128000   ),
	Z11 (11, 64000    ),
	Z12 (12, 32000    ),
	Z13 (13, 16000    ),
	Z14 (14, 8000 ),
	Z15 (15, 4000	),
	Z16	(16, 2000	);

	protected final int zoom;
	protected final int scaleMeters;
	
	ZoomLevel(int zoom, int scaleMeters) {
		this.zoom = zoom;
		this.scaleMeters = scaleMeters;
	}
	
	public int getZoom() {
		return zoom;
	}

}
