/*
 * Holds a user's profile, contact preferences, interests and points balance, filled from one of
 * two JSON shapes. parseJson runs parseUserFields when the object has userId and
 * parseAlternateFields when it has id; with both keys both run in that order, and the second
 * shape's values win for the fields they share. Many fields in either shape are read with
 * getString or getBoolean and throw JSONException when missing, so a partial object stops parsing
 * midway with earlier fields already set. The static cutoff checks compare a day with a fixed
 * cutoff date, which also feeds the two closing messages.
 */
package com.fs.psm.android.offers;

import android.util.Log;

import com.fs.barcode.JsonUtils;
import com.fs.psm.android.PsmApplication;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	/**
	 * Compared by isPastCutoff and printed into both messages below, which are formatted once when
	 * the class loads.
	 */
	public static final LocalDate CUTOFF_DATE = new LocalDate(2015, 3, 1);
	public static final String CLOSING_MESSAGE = "El "+DateTimeFormat.forPattern("d/M/yy").print(CUTOFF_DATE)+" se cierran los puntos movis del programa de puntos Acme. Hasta entonces utilízalos como descuento en la renovación de tu móvil.";
	public static final String CLOSED_MESSAGE = "El "+DateTimeFormat.forPattern("d/M/yy").print(CUTOFF_DATE)+" se han cerrado los puntos movis del programa de puntos Acme.";
	public static final LocalDate FALLBACK_CUTOFF_DATE = null;
	
	private String msisdn;
	private String userId;
	private String alias;
	private String email;
	private String gender;
	private Calendar bornDate;
	private String province;
	private String town;
	private String zipCode;
	private String movistarCard;
	private boolean autonomous;
	private boolean emailConfirmed;
	private boolean pushNotifications;
	private boolean emailNotifications;
	private boolean smsNotifications;
	private CheckedItemList interests;
	private boolean legalAcceptance; //Indica si el cliente ha aceptado los terminos legales
	/**
	 * Pending items; isActivated treats null or empty as none pending.
	 */
	private JSONArray untilActive;
	private String smartphoneToken;
	private String smartphoneIsAndroid;
	private boolean hasSegmentationPattern;
	private boolean migratedPoints;
	private int movisPoints;
	private double movisEuros;
	private int movisExpiring;
	private double movisDiscount;

	private boolean canTransferHeaderLine;
	private String headerMsisdn;
	private String headerUserId;
	
	private int notificationsCount;
	private Calendar lastUpdate;

	
	public UserProfile() {
	}

	public UserProfile(JSONObject json) throws ParseException, JSONException {
		this.parseJson(json);
	}
	
	
	public static boolean isPastCutoff() {
		return isPastCutoff(LocalDate.now());
	}
	
	/**
	 * Strictly after: on the cutoff day itself this returns false, and it returns true only from
	 * the next day.
	 */
	public static boolean isPastCutoff(LocalDate now) {
		return now.isAfter(CUTOFF_DATE);
	}

	/**
	 * Reads the userId shape. legalAcceptance, untilActive, userId, esAutonomo, movis and
	 * userCabecera are optional; the other keys read here are required, so a missing one throws
	 * after the earlier fields are set.
	 */
	private void parseUserFields(JSONObject json) throws ParseException, JSONException {
		{
			this.legalAcceptance = json.optBoolean("legalAcceptance");

			this.untilActive = json.optJSONArray("untilActive");

			this.userId = json.optString("userId");
			this.msisdn = json.getString("msisdn");
			this.alias = json.getString("alias");
			this.email = json.getString("email");
			
			this.gender = json.getString("gender");
			
			this.bornDate = JsonUtils.getDate(json, "bornDate");
			this.province = json.getString("province");
			this.town = json.getString("town");
			this.zipCode = json.getString("zipCode");
			this.emailConfirmed = json.getBoolean("emailIsConfirmed");
			
			this.smartphoneToken = json.getString("smartphoneToken");
			this.smartphoneIsAndroid = json.getString("smartphoneIsAndroid");
			
			{
				this.hasSegmentationPattern = json.getBoolean("hasSegmentationPattern");
				this.migratedPoints = json.getBoolean("migratedPoints");
			}

			
			this.pushNotifications = json.getBoolean("notificacionesApppush");
			this.emailNotifications = json.getBoolean("notificacionesEmail");
			this.smsNotifications = json.getBoolean("notificacionesSms");

			{
				JSONObject interestsData = json.getJSONObject("interests");
				this.interests = new CheckedItemList();
				// Each key of the interests object becomes an item whose checked flag is that
				// key's value, and a non-boolean value throws.
				for (Iterator iterator = interestsData.keys(); iterator.hasNext();) {
					String description = (String) iterator.next();
					boolean checked = interestsData.getBoolean(description);
					this.interests.add(new CheckedItem(checked, description));
				}
			}

			this.autonomous = json.optBoolean("esAutonomo", false);
			
			this.movistarCard = json.getString("movistarCard");
			
			
		}
		
		{
			// When movis is absent, the four balance fields keep their previous values, which are
			// zero on a new profile.
			JSONObject movis = json.optJSONObject("movis");
			if (movis != null) {
				this.movisPoints = JsonUtils.getInt(movis, "puntos");
				this.movisEuros = JsonUtils.getDouble(movis, "euros");
				this.movisExpiring = JsonUtils.getInt(movis, "caducan");
				this.movisDiscount = JsonUtils.getDoubleOrZero(movis, "descuento");
			}
		}
		
		this.canTransferHeaderLine = json.getBoolean("canTransferHeaderLine");
		// A missing userCabecera object or key is only logged, so parsing goes on; headerUserId
		// may then be set while headerMsisdn keeps its previous value.
		try {
			JSONObject userHeader = json.getJSONObject("userCabecera");
			this.headerUserId = userHeader.getString("userId");
			this.headerMsisdn = userHeader.getString("msisdn");
		} catch (Exception e) {
			Log.i(this.getLogTag(), "No se pudo leer 'userCabecera'");
		}

		// Still required, and read after the header block, so a header failure does not skip it.
		this.notificationsCount = json.getInt("numNotificaciones");
		this.lastUpdate = JsonUtils.getDateTime(json, "lastUpdate");
	
	}
	


	
	public static boolean isPastCutoffToday() {
		return isPastCutoff(LocalDate.now());
	}
	
	
	/**
	 * Spanish-keyed shape. provincia, sexo, notificaciones and intereses are required, and only
	 * the id of provincia is kept as the province.
	 */
	private void parseAlternateFields(JSONObject json) throws ParseException, JSONException {
		// This shape sets no untilActive, header, notification count or lastUpdate, so those keep
		// what an earlier parse or the defaults left, and isActivated stays true on a fresh
		// object.
		this.userId = json.getString("id");
		this.alias = json.getString("alias");
		
		JSONObject provincia = json.getJSONObject("provincia");
		this.province = provincia.getString("id");
		
		this.bornDate = JsonUtils.getDate(json, "fechaNacimiento");

		JSONObject genero = json.getJSONObject("sexo");
		this.gender = genero.getString("id");

		this.smartphoneToken = json.getString("smartphoneToken");
		this.email = json.getString("email");
		this.autonomous = json.optBoolean("esAutonomo", false);

		this.legalAcceptance = json.optBoolean("condicionesLegales");
		this.emailConfirmed = JsonUtils.getBoolean(json, "validado");

		
		JSONObject notificaciones = json.getJSONObject("notificaciones");
		this.pushNotifications = notificaciones.getBoolean("push");
		this.emailNotifications = notificaciones.getBoolean("email");
		this.smsNotifications = notificaciones.getBoolean("sms");

		{
			// Here interests arrive as an array of objects with descripcion and checked, not as
			// the key-to-boolean map of the other shape.
			JSONArray interesesArray = json.getJSONArray("intereses");
			this.interests = new CheckedItemList();
			for (int i = 0; i < interesesArray.length(); i++) {
				JSONObject item = interesesArray.getJSONObject(i);
				
				String description = item.getString("descripcion");
				boolean checked = item.getBoolean("checked");
				
				this.interests.add(new CheckedItem(checked, description));
			}
		}

		this.msisdn = json.getString("msisdn");

		// The balance block is named saldo in this shape and is handled like movis: when it is
		// absent, the values are kept.
		JSONObject movis = json.optJSONObject("saldo");
		if (movis != null) {
			this.movisPoints = JsonUtils.getInt(movis, "puntos");
			this.movisEuros = JsonUtils.getDouble(movis, "euros");
			this.movisExpiring = JsonUtils.getInt(movis, "caducan");
			this.movisDiscount = JsonUtils.getDoubleOrZero(movis, "descuento");
		}

	}
	

	/**
	 * Looks up the stored province string by name through the application; after
	 * parseAlternateFields that string is the id of the provincia object.
	 */
	public Scope getProvinceScope(PsmApplication aplicacion) {
		return aplicacion.getAmbitoByName(this.province);
	}
	
	
	public void setNotificationsCount(int notificationsCount) {
		this.notificationsCount = notificationsCount;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public void setBornDate(Calendar bornDate) {
		this.bornDate = bornDate;
	}

	/** Admite el formato con "userId" y el formato con "id". */
	public void parseJson(JSONObject json) throws ParseException, JSONException {
		if (json.has("userId")) {
			parseUserFields(json);
		}
		
		if (json.has("id")) {
			parseAlternateFields(json);
		}
	}
	
	
	public void setLegalAcceptance(boolean legalAcceptance) {
		this.legalAcceptance = legalAcceptance;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setPushNotifications(boolean pushNotifications) {
		this.pushNotifications = pushNotifications;
	}
	
	
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public void setEmailNotifications(boolean emailNotifications) {
		this.emailNotifications = emailNotifications;
	}


	
	public boolean isLegalAcceptance() {
		return legalAcceptance;
	}

	
	public JSONArray getUntilActive() {
		return untilActive;
	}

	
	public void setProvince(String province) {
		this.province = province;
	}
	
	public void setSmsNotifications(boolean smsNotifications) {
		this.smsNotifications = smsNotifications;
	}


	public String getMsisdn() {
		return msisdn;
	}


	public String getAlias() {
		return alias;
	}

	
	public String getEmail() {
		return email;
	}

	/**
	 * Whenever Gender.fromCode returns null, INDETERMINADO is returned instead, so this getter
	 * never yields null.
	 */
	public Gender getGender() {
		Gender result = Gender.fromCode(gender);
		return (result != null) ? result : Gender.INDETERMINADO;
	}

	public Calendar getBornDate() {
		return bornDate;
	}

	
	public String getProvince() {
		return province;
	}

	
	public String getSmartphoneToken() {
		return smartphoneToken;
	}


	public boolean hasSegmentationPattern() {
		return hasSegmentationPattern;
	}


	public boolean isPushNotifications() {
		return pushNotifications;
	}


	public boolean isEmailNotifications() {
		return emailNotifications;
	}


	public boolean isSmsNotifications() {
		return smsNotifications;
	}


	public CheckedItemList getInterests() {
		return interests;
	}


	public boolean isAutonomous() {
		return autonomous;
	}

	public int getMovisPoints() {
		return movisPoints;
	}

	
	
	public double getMovisEuros() {
		return movisEuros;
	}
	public int getMovisExpiring() {
		return movisExpiring;
	}

	public double getMovisDiscount() {
		return movisDiscount;
	}

	
	public String getHeaderMsisdn() {
		return headerMsisdn;
	}
	

	public int getNotificationsCount() {
		return notificationsCount;
	}

	
	/**
	 * Uses the runtime class name, so a subclass logs under its own name.
	 */
	public String getLogTag() {
		return this.getClass().getSimpleName();
	}

	
	/** Cierto si no queda ningún elemento pendiente en untilActive. */
	public boolean isActivated() {
		boolean r = true;

		// A null array, one never sent, counts the same as an empty one.
		r &= ((this.untilActive == null) || (this.untilActive.length() == 0));
		
		return r;
	}
	

}
