/*
 * Date helpers over java.util.Calendar: counting calendar days until an expiry, picking the later
 * of two dates, testing whether a date has passed, and ordering dates newest first as a
 * Comparator, with nulls last. Day comparisons use year and day-of-year, so the time of day is
 * ignored.
 */
package com.fs.barcode;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class CalendarUtils implements Comparator {

	public static final TimeZone parisZone = TimeZone.getTimeZone("Europe/Paris");

	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public static final DateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");

	public static final DateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy");

	public static int daysUntil(final Calendar expiration, final int searchLimit) {
		if (expiration == null) {
			return 999; // never!
		}
		final Calendar today = Calendar.getInstance();
		if (today.after(expiration)) {
			return -1; // expired
		}
		// An expiry exactly at midnight counts against the day before, so something ending at the
		// first instant of day D is reported as expiring on day D-1.
		final Calendar lastSecond = previousSecond(expiration);
		// Steps today forward one day at a time; with searchLimit 7, an expiry three days away
		// gives 3, and one more than 7 days away gives 8.
		for (int daysUntil = 0; daysUntil <= searchLimit; ++daysUntil) {
			if (isSameDay(today, lastSecond)) {
				return daysUntil; // will expire in just a number of days
			}
			today.add(Calendar.DAY_OF_MONTH, 1);
		}
		return searchLimit + 1; // regrettable situation
	}

	public static Calendar previousSecond(final Calendar calendar) {
		final Calendar previousSecond = (Calendar) calendar.clone();
		previousSecond.add(Calendar.SECOND, -1);
		// Only a time of 00:00:00 moves to the previous day when a second is removed; every other
		// time returns the original instance, not a copy.
		if (isSameDay(calendar, previousSecond)) {
			return calendar;
		}
		return previousSecond;
	}

	public static Calendar laterOf(final Calendar calendar0, final Calendar calendar1) {
		// Ties return calendar0; when either is null the other is returned, so two nulls give
		// null.
		final boolean c0gtc1 = calendar1 == null || (calendar0 != null && !calendar0.before(calendar1));
		return c0gtc1 ? calendar0 : calendar1;
	}

	public static boolean isPast(final Calendar potentialDate) {
		return potentialDate != null && potentialDate.before(Calendar.getInstance());
	}

	private static boolean isSameDay(final Calendar calendar0, final Calendar calendar1) {
		if (calendar0 == null || calendar1 == null) {
			return calendar0 == calendar1;
		}
		return calendar0.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
				&& calendar0.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Returns 0 for equal dates and for two nulls; a null sorts after any date.
	 */
	public int compareLatestFirst(final Calendar calendar0, final Calendar calendar1) {
		final boolean c0gtc1 = calendar0 != null && (calendar1 == null || !calendar0.before(calendar1));
		final boolean c1gtc0 = calendar1 != null && (calendar0 == null || !calendar1.before(calendar0));
		return c0gtc1 == c1gtc0 ? 0 : c0gtc1 ? -1 : 1; // note we're sorting in reverse order
	}

	@Override
	public int compare(final Object object1, final Object object2) {
		return compareLatestFirst((Calendar) object1, (Calendar) object2);
	}
}
