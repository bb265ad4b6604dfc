/*
 * Parses a promotion from JSON in either of two shapes and builds display text from it. A payload
 * with offerId goes through parseOffer, which reads keys built from the subclass prefix. A payload
 * with id goes through parseCoupon, which reads nested cupon paths. Both set the detail level to
 * BARE. If no campaign Offer was given before parsing, one is built from the same data.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.CalendarUtils;
import com.fs.barcode.JsonUtils;
import com.fs.barcode.StringUtils;
import com.fs.psm.android.PsmApplication;

import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Promotion extends OfferLevelHolder {
	protected String promotionId;
	protected String offerId;
	protected Calendar lastUpdate;
	protected Calendar lastModify;
	protected String code;
	protected String secondaryCode;
	protected String tertiaryCode;
	protected String type;
	protected ImageSet image;
	protected ImageSet logo;
	protected boolean alphaSignature;
	protected String redeemUrl;
	protected Calendar expirationDate;
	protected boolean consumed;
	protected Offer campaign;
	/**
	 * The field-name prefix passed by subclasses; "coupon" makes parseOffer read couponId,
	 * couponCode, couponType, couponImage and couponLogo.
	 */
	protected String prefix;

	public Promotion(String prefix) {
		this.prefix = prefix;

	}

	private void parseOffer(JSONObject data) throws JSONException {
		this.setLevel(DetailLevel.BARE);
		
		this.promotionId = data.getString(this.prefix + "Id");
		this.offerId = data.getString("offerId");
		this.lastUpdate = JsonUtils.findCalendar(data, "lastUpdate");
		this.lastModify = JsonUtils.findCalendar(data, "lastModify");
		// optString gives an empty string for an absent key, so the split still runs and code
		// becomes "".
		String codeField = data.optString(this.prefix + "Code");
		if (codeField != null) {
			// the code field holds up to three parts separated by "]|["
			String[] codeFieldParts = codeField.split("\\]\\|\\[");
			// For "A]|[B]|[C" this yields code A, secondary B and tertiary C; any parts beyond the
			// third are ignored.
			if (codeFieldParts.length > 0) {
				this.code = codeFieldParts[0];
			}
			if (codeFieldParts.length > 1) {
				this.secondaryCode = codeFieldParts[1];
			}
			if (codeFieldParts.length > 2) {
				this.tertiaryCode = codeFieldParts[2];
			}
		}

		this.type = JsonUtils.optString(data, this.prefix + "Type");
		
		JSONObject imageJson = data.optJSONObject(this.prefix + "Image");
		if (imageJson != null) {
			this.image = new ImageSet(imageJson);
		}
		JSONObject logoJson = data.optJSONObject(this.prefix + "Logo");
		if (logoJson != null) {
			this.logo = new ImageSet(logoJson);
		}

		this.alphaSignature = data.optBoolean("alphaSignature");

		this.redeemUrl = data.optString("useRedeemUrl");

		this.expirationDate = JsonUtils.findCalendar(data, "expirationDate");
		this.consumed = data.optBoolean("consumed");

	}

	/**
	 * The ids come from id and promocion, and the code parts and type come from nested cupon
	 * paths.
	 */
	private void parseCoupon(JSONObject data) throws JSONException {
		this.setLevel(DetailLevel.BARE);
		
		this.promotionId = data.getString("id");
		this.offerId = data.getString("promocion");
		this.code = JsonUtils.getString(data, "cupon.codigo");
		this.secondaryCode = JsonUtils.getString(data, "cupon.texto");
		this.tertiaryCode = JsonUtils.getString(data, "cupon.seguridad");

		this.type = JsonUtils.getString(data, "cupon.representacion.id");

		this.redeemUrl = data.optString("urlCompra");

		this.expirationDate = JsonUtils.findCalendar(data, "fechaExpiracion");
		this.consumed = data.optBoolean("consumido");
	}

	public String getSubject(PsmApplication app) {
		return this.campaign.getTitle();
	}

	/**
	 * Returns "" with no date. A past date shows day, month and year, and a daysUntil of 0 shows
	 * the time today. Any later date shows the day and month of previousSecond applied to the
	 * expiry, adding " (mañana)" at 1 day or " (en 3 días)" at 3, up to 7. A true leado adds the
	 * coupon noun to the start of the sentence.
	 */
	public String getExpirationText(boolean leado) {
		String expiration;
		if (this.expirationDate == null) {
			expiration = "";
		} else if (CalendarUtils.isPast(this.expirationDate)) {
			expiration = ((leado) ? "El cupón caducó" : "Caducó") + " el " + CalendarUtils.dayMonthYearFormat.format(this.expirationDate.getTime());
		} else {
			Calendar expirationDateMinus1Second = CalendarUtils.previousSecond(this.expirationDate);
			int daysUntilExpiration = CalendarUtils.daysUntil(this.expirationDate, 7);
			if (daysUntilExpiration == 0) {
				expiration = ((leado) ? "El cupón caduca" : "Caduca") + " hoy a las " + CalendarUtils.timeFormat.format(this.expirationDate.getTime());
			} else {
				expiration = ((leado) ? "El cupón caduca" : "Caduca") + " el " + CalendarUtils.dayMonthFormat.format(expirationDateMinus1Second.getTime());
				if (daysUntilExpiration == 1) {
					expiration += " (mañana)";
				} else if (daysUntilExpiration <= 7) {
					expiration += " (en " + daysUntilExpiration + " días)";
				}
			}
		}
		return expiration;
	}

	public Calendar getLastUpdate() {
		return this.lastUpdate;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	/**
	 * A payload with both offerId and id is parsed by both, and the coupon pass runs second and
	 * overwrites shared fields.
	 */
	public void parse(JSONObject data) throws ParseException, JSONException {
		if (data.has("offerId")) {
			this.parseOffer(data);
		}

		if (data.has("id")) {
			this.parseCoupon(data);
		}

		// Skipped when a constructor already supplied the campaign.
		if (this.campaign == null) {
			this.campaign = new Offer(data);
		}
	}

	public Calendar getLastModify() {
		return this.lastModify;
	}

	public String getCode() {
		return this.code;
	}

	public String getType() {
		return this.type;
	}

	public ImageSet getImage() {
		return this.image;
	}

	public String getRedeemUrl() {
		return this.redeemUrl;
	}

	public Calendar getExpirationDate() {
		return this.expirationDate;
	}

	public boolean isConsumed() {
		return this.consumed;
	}

	/**
	 * An empty id gives 0; a non-numeric id makes Integer.parseInt throw NumberFormatException.
	 */
	public int getIdNumber() {
		return StringUtils.isEmpty(this.promotionId) ? 0 : Integer.parseInt(this.promotionId);
	}

	public Offer getCampaign() {
		return this.campaign;
	}

	/**
	 * Returns null unless alphaSignature is set. The secondary code is preferred over the main
	 * code, and a tertiary code adds a security-code line, so parts A, B and C give "B" followed
	 * by a line ending in C.
	 */
	public String getDetailText() {
		String detailText = null;
		
		if (this.alphaSignature) {
			StringBuilder sb = new StringBuilder();
			if (this.secondaryCode == null) {
				sb.append(this.code);
			} else {
				sb.append(this.secondaryCode);
			}
			if (this.tertiaryCode != null) {
				sb.append("\nCódigo de seguridad: " + this.tertiaryCode);
			}
			detailText = sb.toString();
		}
		
		return detailText;
	}

}
