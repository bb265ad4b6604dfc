/*
 * Shared formatters and parsers for money amounts, dates, coordinates, distances and phone
 * numbers. Amounts are rounded to whole cents and printed with a comma before the cents; dates
 * parse from yyyy-MM-dd text into Calendar or LocalDate; coordinates are read from one fixed-width
 * string holding a signed latitude followed by a signed longitude.
 */
package com.fs.barcode;

import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class FormatUtils {

	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public static final DateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");

	public static final DateFormat dayMonthYearFormat = new SimpleDateFormat("dd-MM-yyyy");

	public static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static final DateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");

	public static final DateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Locale.US fixes '.' as the separator; a latitude always prints eight characters wide, such
	 * as +12.3456, which is the width parseLatLng cuts off.
	 */
	public static final DecimalFormat latitudeFormat = new DecimalFormat("+00.0000;-00.0000", new DecimalFormatSymbols(
			Locale.US));

	public static final DecimalFormat longitudeFormat = new DecimalFormat("+000.0000;-000.0000", new DecimalFormatSymbols(
			Locale.US));

	public static String getLogTag() {
		return FormatUtils.class.getSimpleName();
	}

	public static String formatAmount(double amount) {
		if (amount < 0) {
			return "-" + formatAmount(-amount);
		}
		// Example: 12.5 becomes 1250 cents, printed "12,50", while 3.0 prints "3"; the int cast
		// holds cent counts only up to Integer.MAX_VALUE.
		int cents = (int) Math.round(amount * 100);
		int euros = cents / 100;
		int onlyCents = cents % 100;
		if (onlyCents == 0) {
			return String.format("%d", euros);
		} else {
			return String.format("%d,%02d", euros, onlyCents);
		}
	}

	protected static String formatDate(Calendar calendar) {
		return slashDateFormat.format(calendar.getTime());
	}

	/**
	 * SimpleDateFormat keeps parse state in the instance, so the shared isoDateFormat is used
	 * under the class lock.
	 */
	protected static synchronized Calendar parseDate(String dateText) throws ParseException {
		Date date = isoDateFormat.parse(dateText);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	public static String formatWholeAmount(final double amount) {
		if (amount < 0) {
			return "-" + formatWholeAmount(-amount);
		}
		// Rounding to cents first means 2.999 prints "3" while 2.994 prints "2"; the cents are
		// then dropped.
		final int cents = (int) Math.round(amount * 100);
		final int euros = cents / 100;
		return String.format("%d", euros);
	}

	protected static synchronized Calendar parseDateTime(String dateTimeText) throws ParseException {
		final Date date = isoDateTimeFormat.parse(dateTimeText);
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	protected static synchronized LocalDate parseDateValue(String dateValueText) throws ParseException {
		return new LocalDate(isoDateFormat.parse(dateValueText));
	}

	public static String formatCents(double amount) {
		if (amount < 0) {
			// The sign is dropped because only the fraction is returned, such as ",05" for -2.05.
			return formatCents(-amount);
		}
		final int cents = (int) Math.round(amount * 100);
		final int onlyCents = cents % 100;
		if (onlyCents == 0) {
			return "";
		} else {
			return String.format(",%02d", onlyCents);
		}
	}

	public static LatLng parseLatLng(String latLngString) {
		try {
			if (!latLngString.startsWith("-") && !latLngString.startsWith("+")) {
				latLngString = "+" + latLngString;
			}
			// For "+12.3456-045.6789" the first eight characters give 12.3456 and the rest
			// -45.6789; an unsigned start gets "+" first to keep that width. Any failure, null
			// input included, logs and yields null.
			final double latitude = Double.parseDouble(latLngString.substring(0, 8));
			final double longitude = Double.parseDouble(latLngString.substring(8));
			return new LatLng(latitude, longitude);
		} catch (final Exception e) {
			Log.e(getLogTag(), "latLngFromJson: cannot parse '" + latLngString + "'");
			return null;
		}
	}

	public static String formatDistance(final double distanceMeters) {
		// Examples: 25000 gives "a 25 km", 1500 gives "a 1.5 km", 437 rounds to the nearest ten as
		// "a 440 m", and 995 becomes "a 1000 m".
		if (distanceMeters >= 20000) {
			return String.format("a %1.0f km", distanceMeters / 1000.0);
		} else if (distanceMeters >= 1000) {
			return String.format("a %1.1f km", distanceMeters / 1000.0);
		} else {
			return String.format("a %1.0f m", Math.round(distanceMeters / 10.0) * 10.0);
		}
	}

	public static String stripCountryCode(String phoneNumber) {
		if (StringUtils.isEmpty(phoneNumber)) return "";
		// A leading "34" is removed; null or empty input gives an empty string.
		if (phoneNumber.startsWith("34")) {
			return phoneNumber.substring(2);
		}
		return phoneNumber;
	}

}
