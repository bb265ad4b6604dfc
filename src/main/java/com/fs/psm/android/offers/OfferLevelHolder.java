/*
 * Records the parsed detail level; isAtLeast compares enum declaration order and is false while no
 * level is set.
 */
package com.fs.psm.android.offers;

public class OfferLevelHolder {
	private DetailLevel level;

	public DetailLevel getLevel() {
		return level;
	}
	
	public void setLevel(DetailLevel level) {
		this.level = level;
	}
	
	public boolean isAtLeast(DetailLevel minLevel) {
		return (this.level != null) && this.level.compareTo(minLevel) >= 0;
	}
}
