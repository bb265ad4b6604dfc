/*
 * Tracks a five-minute window. renew starts a 300,000 ms window from now, expire forces the timer
 * expired, and a new timer does not expire until it is expired or renewed.
 */
package com.fs.psm.android.api;

public class ExpiryTimer {

	protected long expiresAt = Long.MAX_VALUE;
	protected final int duration;

	public ExpiryTimer() {
		super();
		duration = 300 * 1000;
	}

	public void expire() {
		expiresAt = 0;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expiresAt;
	}

	public void renew() {
		expiresAt = System.currentTimeMillis() + duration;
	}

}
