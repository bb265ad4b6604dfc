/*
 * Models one offer parsed from either of two JSON shapes, and records through the inherited level
 * how much detail was read. parseJson dispatches on key. With offerId it reads the bare fields
 * first, then the lite, full and coupon groups when their marker keys are present. With id it
 * reads the alternate bare fields, then the alternate full fields and a coupon flag. Each detail
 * step sets the level, so the last one run decides it, and a parse into an existing object
 * overwrites only the fields that step touches. The getters then derive display text, HTML,
 * distances to a location and end-date wording from these fields.
 */
package com.fs.psm.android.offers;

import android.text.Html;
import android.text.Spanned;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.JsonUtils;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Offer extends OfferLevelHolder {
	private String offerId;
	private String campaignId;
	private String campaignType;
	private String offerType;
	private String brandId;
	private String brandName;
	private String title; //titulo
	private String widgetTitle;
	private String shortDescription;
	private String longDescription; //detalles
	private String disclaimer;
	/**
	 * lastUpdate and lastModify both feed getLastChangeDate, and so isModifiedAfter.
	 */
	private Calendar lastUpdate;
	private Calendar lastModify;
	private Calendar startDate;
	private Calendar endDate;
	private String link;
	private int associatedMovis;
	private String textButton;
	private boolean showMiddleScreen;
	private ImageSet image;
	private ImageSet poiImage;
	/**
	 * Used whenever there are no pois or no location; the alternate shape divides its value by
	 * 1000 before storing it here.
	 */
	private double distanceKm; //distancia (metros)
	private double realPrice;
	private double modifiedPrice;
	private int discount;
	private String priceAltText;

	
	private boolean canUseSd;
	/**
	 * Free text or the literal "false"; canGetSd treats empty and "false" as no.
	 */
	private String sdText;
	
	/**
	 * Set by parseCupon or parseCouponFlag and never set back to false by a later parse.
	 */
	private boolean hasCupon;
	private boolean cuponSoldOut;
	private boolean couldAcquire;
	/**
	 * CouponPromotion items; null until a coupon group has been parsed.
	 */
	private List acquiredCoupons;

	/**
	 * Read from the offerId shape only and independent of whether pois was filled.
	 */
	private boolean hasPois;
	/**
	 * Poi items; null until a full parse runs, then replaced by a new list on each full parse.
	 */
	private List pois;
	
	private boolean highlighted;
	private boolean favorite;

	private String buyUrl;
	
	public Offer() {
		
	}
	
	/**
	 * A JSON with neither offerId nor id leaves every field at its default and the level null.
	 */
	public Offer(JSONObject json) throws ParseException, JSONException {
		this.parseJson(json);
	}
	
	
	
	/**
	 * offerId and shortDescription are required and throw JSONException when missing; the rest are
	 * optional. It runs before the other steps, so the lite and full steps raise the BARE level it
	 * sets.
	 */
	private void parseBareFields(JSONObject json) throws ParseException, JSONException {
		this.setLevel(DetailLevel.BARE);
		this.offerId = json.getString("offerId");
		// Only a positive value replaces the stored distance, so a zero or negative one keeps a
		// distance set earlier, for example by setDistanceKm.
		double distancia = JsonUtils.getDoubleOrZero(json, "distance");
		if (distancia > 0)
			this.distanceKm = distancia;
		
		this.hasPois = json.optBoolean("hasPois", false);
		this.campaignType = JsonUtils.optString(json, "campaignType");
		this.offerType = JsonUtils.optString(json, "offerType");
		// When a brand object is present, its brandId and name are both required.
		JSONObject brandData = json.optJSONObject("brand");
		if (brandData != null) {
			this.brandId = brandData.getString("brandId");
			this.brandName = brandData.getString("name");
		}

		this.title = json.optString("title");
		this.widgetTitle = json.optString("tituloWidget");
		this.shortDescription = json.getString("shortDescription");
		this.lastModify = JsonUtils.getDateTime(json, "lastModify");
	    this.canUseSd = json.optBoolean("canUseSD");
	    this.sdText = json.optString("canGetSD");
		// The first present of offerImage, couponLogo and voucherLogo becomes the image; with
		// none, image keeps its prior value.
		JSONObject imagenData = json.optJSONObject("offerImage");
		if (imagenData == null)
			imagenData = json.optJSONObject("couponLogo");
		if (imagenData == null)
			imagenData = json.optJSONObject("voucherLogo");
		if (imagenData != null)
			this.image = new ImageSet(imagenData);
	}
	
	/**
	 * Runs only when longDescription is present; prices and discount go through JsonUtils getters,
	 * not the opt methods used for the other fields.
	 */
	private void parseLiteFields(JSONObject json) throws ParseException, JSONException {
		this.setLevel(DetailLevel.LITE);
		this.campaignId = json.optString("campaignId");
		this.lastUpdate = JsonUtils.getDateTime(json, "lastUpdate");
		this.longDescription = json.optString("longDescription");
		this.disclaimer = json.optString("disclaimer");
		this.associatedMovis = json.optInt("associatedMovis");
		this.textButton = json.optString("textButton");
		this.showMiddleScreen = json.optBoolean("showMiddleScreen");
		this.startDate = JsonUtils.findCalendar(json, "startDate");
		this.endDate = JsonUtils.findCalendar(json, "endDate");
		this.link = json.optString("link");
		this.buyUrl = json.optString("buyUrl");
		this.realPrice = JsonUtils.getDouble(json, "realPrice");
		this.modifiedPrice = JsonUtils.getDouble(json, "modifiedPrice");
		this.discount = JsonUtils.getInt(json, "discount");
		this.priceAltText = json.optString("priceAlternativeText");
		this.favorite = json.optBoolean("isFavorite");
		this.highlighted = json.optBoolean("highlighted");
	}
	

	/**
	 * Replaces pois with a fresh list even when the pois value is not an array, which leaves the
	 * list empty.
	 */
	private void parseFullFields(JSONObject json) throws JSONException {
		this.setLevel(DetailLevel.FULL);
		this.pois = new ArrayList();

		JSONArray poisArray = json.optJSONArray("pois");
		if (poisArray != null) {
			for (int i = 0; i < poisArray.length(); i++) {
				// Each element must be an object, or the cast throws ClassCastException.
				this.pois.add(new Poi((JSONObject) poisArray.get(i)));
			}
		}
		JSONObject poiImageData = json.optJSONObject("poiImage");
		if (poiImageData != null)
			this.poiImage = new ImageSet(poiImageData);
	}
	

	/**
	 * cupon, soldOut, couldAcquire and acquired are all required; each acquired entry receives
	 * this offer in its constructor, and the level is left unchanged.
	 */
	private void parseCupon(JSONObject json) throws ParseException, JSONException {
		JSONObject cupon = json.getJSONObject("cupon");
		this.hasCupon = true;
		this.cuponSoldOut = cupon.getBoolean("soldOut");
		this.couldAcquire = cupon.getBoolean("couldAcquire");
		this.acquiredCoupons = new ArrayList();
		
		JSONArray acquired = cupon.getJSONArray("acquired");
		for (int k = 0; k < acquired.length(); k++) {
			this.acquiredCoupons.add(new CouponPromotion(this, acquired.getJSONObject(k)));
		}
	}
	
	
	/**
	 * id, titulo, descripcionWidget, descripcion and tipoCampanna are required; brand and
	 * offerType are not read here, so brandName keeps whatever an earlier parse left.
	 */
	private void parseAlternateBare(JSONObject json) throws ParseException, JSONException {
		this.setLevel(DetailLevel.BARE);
		this.offerId = json.getString("id");
		this.title = json.getString("titulo");
		this.widgetTitle = json.getString("descripcionWidget");
		this.shortDescription = json.getString("descripcion");
		this.canUseSd = json.optBoolean("consumeSaldo");
		this.sdText = json.optString("sumaSaldo");
		this.lastUpdate = JsonUtils.getDateTime(json, "lastUpdate");
		JSONObject tipoCampanna = json.getJSONObject("tipoCampanna");
		this.campaignType = JsonUtils.optString(tipoCampanna, "id");
		JSONObject imagenData = null;
		if (imagenData == null) {
			imagenData = json.optJSONObject("landscapeImage");
			if (imagenData != null)
				this.image = new ImageSet(imagenData, Orientation.LANDSCAPE);
		}
		// Si no hay imagen horizontal se usa la vertical
		if (imagenData == null) {
			imagenData = json.optJSONObject("portraitImage");
			if (imagenData != null)
				this.image = new ImageSet(imagenData, Orientation.PORTRAIT);
		}

		// The value is divided by 1000, so 2500 is stored as 2.5 and getDistanceMeters without a
		// location returns 2500 again.
		double distanciaM = JsonUtils.getDoubleOrZero(json, "distancia");
		if (distanciaM > 0)
			this.distanceKm = distanciaM / 1000;
	}
	

	/**
	 * Jumps straight to FULL, because this shape has no lite step; prices and discount use the
	 * OrZero helpers, unlike parseLiteFields.
	 */
	private void parseAlternateFull(JSONObject json) throws JSONException {
		this.setLevel(DetailLevel.FULL);
		this.link = json.optString("urlDisfrutar");
		this.longDescription = json.optString("detalles");
		this.disclaimer = json.optString("disclaimer");
		this.priceAltText = json.optString("textoAlternativo");
		this.textButton = json.optString("literalBoton");
		this.showMiddleScreen = json.optBoolean("muestraPantallaIntermedia");
		this.buyUrl = json.optString("paginaCompra");
		// Overwrites the sumaSaldo text set by parseAlternateBare; a missing key gives optString's
		// empty string, which makes canGetSd false.
		this.sdText = json.optString("textoSaldoDescuento");
		this.favorite = json.optBoolean("esFavorita");
		this.realPrice = JsonUtils.getDoubleOrZero(json, "importeOriginal");
		this.modifiedPrice = JsonUtils.getDoubleOrZero(json, "importeFinal");
		this.discount = JsonUtils.getIntOrZero(json, "descuento");
		// pois is rebuilt in this shape only when detalles is present, and poiImage is never set
		// here.
		this.pois = new ArrayList();

		JSONArray poisArray = json.optJSONArray("pois");
		if (poisArray != null) {
			for (int i = 0; i < poisArray.length(); i++) {
				this.pois.add(new Poi((JSONObject) poisArray.get(i)));
			}
		}
		
	}

	/**
	 * Sets only the purchase flag. cuponSoldOut and acquiredCoupons keep whatever they held
	 * before; an offer without a coupon list gets an empty one.
	 */
	private void parseCouponFlag(JSONObject json) throws JSONException {
		this.hasCupon = true;
		this.couldAcquire = json.getBoolean("puedeComprar");
		if (this.acquiredCoupons == null)
			this.acquiredCoupons = new ArrayList();
	}
	
	
	/** Admite el formato con claves en inglés ("offerId") y el de claves en español ("id"). */
	public void parseJson(JSONObject json) throws ParseException, JSONException {
		// If the object has both offerId and id, both branches run and the second overwrites
		// shared fields such as title and the level.
		if (json.has("offerId")) {
			parseBareFields(json);
			if (json.has("longDescription"))
				parseLiteFields(json);
			if (json.has("pois"))
				parseFullFields(json);
			// Coupon parsing does not change the level, which stays at whatever the steps before
			// it set.
			if (json.has("cupon"))
				parseCupon(json);
		}
		
		if (json.has("id")) {
			parseAlternateBare(json);
			if (json.has("detalles"))
				parseAlternateFull(json);
			// esCupon must be true, not merely present.
			if (json.optBoolean("esCupon", false))
				parseCouponFlag(json);
		}
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

	public boolean canUseSd() {
		return this.canUseSd;
	}
	
	public String getSdText() {
		return this.sdText;
	}

	/**
	 * Example: "" or "false" give false; any other non-empty text, including "true", gives true.
	 */
	public boolean canGetSd() {
		return (!StringUtils.isEmpty(this.sdText) && !"false".equals(this.sdText));
	}

	
	public List getPois() {
		return this.pois;
	}
	
	public boolean hasCupon() {
		return this.hasCupon;
	}

	public boolean isCuponSoldOut() {
		return this.cuponSoldOut;
	}

	public List getAcquiredCoupons() {
		return this.acquiredCoupons;
	}
	
	/**
	 * An empty id yields 0; a non-numeric id makes Integer.parseInt throw NumberFormatException.
	 */
	public int getOfferIdAsInt() {
		return (StringUtils.isEmpty(this.offerId)) ? 0 : Integer.parseInt(this.offerId);
	}
	
	
	/**
	 * Returns the first coupon in list order whose isConsumed is false, or null when all are
	 * consumed or the list is empty; acquiredCoupons must already have been set by a coupon parse.
	 */
	public CouponPromotion getFirstUnusedCoupon() {
		for (Iterator iterator = this.acquiredCoupons.iterator(); iterator.hasNext();) {
			CouponPromotion coupon = (CouponPromotion) iterator.next();
			if (!coupon.isConsumed())
				return coupon;
		}
		return null;
	}
	
	
	/**
	 * Builds the share link from the numeric id, so an empty id puts 0 in the path.
	 */
	public String getShareUrl() {
		return "https://promo.example/ventajas/ver/" + this.getOfferIdAsInt();
	}
	
	
	/** La fecha más reciente entre lastModify y lastUpdate. */
	public Date getLastChangeDate() {
		Calendar zero = Calendar.getInstance();
		zero.setTimeInMillis(0);
		return CalendarUtils.laterOf(CalendarUtils.laterOf(zero, this.lastModify), this.lastUpdate).getTime();
	}
	
	
	/** Distancia en metros. */
	public double getDistanceMeters(LatLng location) {
		// With a location, the nearest poi is used through minDistanceTo; without one, the stored
		// value is multiplied by 1000, so 2.5 gives 2500.
		if (location != null) {
			return minDistanceTo(location);
		} else {
			return (this.distanceKm * 1000);
		}
	}

	public String getOfferId() {
		return offerId;
	}
	
	/**
	 * Falls back to brandName when widgetTitle is empty, and brandName is null if only the id
	 * shape was parsed.
	 */
	public String getWidgetTitle(PsmApplication aplicacion) {
		return (StringUtils.isEmpty(this.widgetTitle)) ? this.brandName : this.widgetTitle;
	}
	
	public void setDistanceKm(double distanceKm) {
		this.distanceKm = distanceKm;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	
	/**
	 * A null reference date always counts as modified.
	 */
	public boolean isModifiedAfter(Date desde) {
		if (desde == null)
			return true;
		return (this.getLastChangeDate().after(desde));
	}

	public double getDistanceKm() {
		return distanceKm;
	}

	/** Distancia en metros al poi más cercano; sin pois, la distancia enviada por el servidor. */
	public double minDistanceTo(LatLng location) {
		if (this.pois != null && !this.pois.isEmpty() && location != null) {
			double min = Double.MAX_VALUE;
			for (Iterator iterator = this.pois.iterator(); iterator.hasNext();) {
				Poi poi = (Poi) iterator.next();
				try {
					// A poi whose distance computation throws, for instance with a null location,
					// is skipped; if none succeeds, Double.MAX_VALUE is returned.
					double distancia = SphericalUtil.computeDistanceBetween(location, poi.getLocation());
					if (distancia < min)
						min = distancia;
				} catch (Exception e) {
				}
			}
			return min;
		} else {
			return (this.distanceKm * 1000);
		}
	}
	
	public String getBrandName(PsmApplication aplicacion) {
		return this.brandName;
	}

	/**
	 * With no end date this returns an empty string, and a past end gives "Acabó el" plus day,
	 * month and year. Otherwise a daysLeft of 0 shows the closing time, and any other value shows
	 * a day with " (mañana)" for 1, " (en N días)" up to 7, such as " (en 3 días)" for 3, and
	 * nothing above 7. prefix only switches to the longer "La ventaja ..." wording.
	 */
	public String getEndDateText(boolean prefix) {
		String msg = "";
		if (endDate == null) {
			msg = "";
		} else if (CalendarUtils.isPast(endDate)) {
			msg = (prefix) ? "La ventaja acabó" : "Acabó";
			msg += " el " + CalendarUtils.dayMonthYearFormat.format(endDate.getTime());
		} else {
			// The day shown in the non-today branch comes from cierre, while the today branch
			// formats endDate itself.
			Calendar cierre = CalendarUtils.previousSecond(endDate);
			int daysLeft = CalendarUtils.daysUntil(endDate, 7);
			if (daysLeft == 0) {
				msg = (prefix) ? "La ventaja acaba" : "Acaba";
				msg += " hoy a las " + CalendarUtils.timeFormat.format(endDate.getTime());
			} else {
				msg = (prefix) ? "La ventaja acaba" : "Acaba";
				msg += " el " + CalendarUtils.dayMonthFormat.format(cierre.getTime());
				if (daysLeft == 1) {
					msg += " (mañana)";
				} else if (daysLeft <= 7) {
					msg += " (en "+daysLeft+" días)";
				}
			}
		}
		return msg;
	}

	
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Maps campaignType through AdvantageType.fromKey; the two type checks at the end of the class
	 * compare its result.
	 */
	public AdvantageType getAdvantageType() {
		return AdvantageType.fromKey(this.campaignType);
	}

	/**
	 * Same rule as getOfferIdAsInt: empty gives 0, and non-numeric text throws.
	 */
	public int getBrandIdAsInt() {
		return (StringUtils.isEmpty(this.brandId)) ? 0 : Integer.parseInt(this.brandId);
	}

	public String getTitle() {
		return title;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	/**
	 * Returns null rather than an empty Spanned when the text is empty; the long description and
	 * disclaimer variants follow the same rule.
	 */
	public Spanned getShortDescriptionHtml() {
		return (StringUtils.isEmpty(this.shortDescription)) ? null : Html.fromHtml(this.shortDescription);
	}

	public Spanned getLongDescriptionHtml() {
		return (StringUtils.isEmpty(this.longDescription)) ? null : Html.fromHtml(this.longDescription);
	}

	public Spanned getDisclaimerHtml() {
		return (StringUtils.isEmpty(this.disclaimer)) ? null : Html.fromHtml(this.disclaimer);
	}

	public String getTextButton() {
		return textButton;
	}

	
	public int getAssociatedMovis() {
		return associatedMovis;
	}

	public boolean isShowMiddleScreen() {
		return showMiddleScreen;
	}

	public Calendar getEndDate() {
		return endDate;
	}



	public String getBuyUrl() {
		return buyUrl;
	}

	public ImageSet getImage() {
		return image;
	}

	public double getRealPrice() {
		return realPrice;
	}

	public double getModifiedPrice() {
		return modifiedPrice;
	}

	public int getDiscount() {
		return discount;
	}

	public String getPriceAltText() {
		return priceAltText;
	}

	public String getPriceAlternativeText() {
		return priceAltText;
	}

	public boolean isMovilMovistar() {
		return (this.getAdvantageType() == AdvantageType.MOVIL_MOVISTAR);
	}

	public boolean isMovilLibre() {
		return (this.getAdvantageType() == AdvantageType.MOVIL_LIBRE);
	}

	public boolean isFavorite() {
		return favorite;
	}
}
