/*
 * Holds one account movement parsed from JSON in one of two shapes. One is an "operacion" layout
 * whose amount is that field itself. The other is a "movimiento" layout with a nested object
 * holding the value and currency. parse runs every parser whose key is present, so a payload with
 * both keys is parsed twice, and the second pass wins on shared fields. Dates are LocalDate
 * values, text goes through repairUtf8, and the currency is resolved from its name together with
 * the operation date.
 */
package com.fs.psm.android.offers;

import com.fs.barcode.JsonUtils;
import com.fs.barcode.StringUtils;

import java.text.ParseException;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class Movement {
	private LocalDate operationDate;
	private LocalDate valueDate;
	private double amount;
	private Currency currency;
	private String title;
	private String text;
	private String description;
	private int promotion;
	private ImageSet image;

	public Movement(JSONObject data) throws ParseException, JSONException {
		this.parse(data);
	}

	public LocalDate getOperationDate() {
		return this.operationDate;
	}

	public void parse(JSONObject data) throws ParseException, JSONException {
		if (data.has("operacion")) {
			this.parseOperation(data);
		}
		
		if (data.has("movimiento")) {
			this.parseMovement(data);
		}
	}

	public double getAmount() {
		return this.amount;
	}

	

	public void parseOperation(JSONObject data) throws ParseException, JSONException {
		this.operationDate = JsonUtils.getDateValue(data, "fechaOperacion");
		this.valueDate = JsonUtils.getDateValue(data, "fechaValor");
		this.amount = JsonUtils.getDouble(data, "operacion");
		String currencyName = data.optString("currency");
		// The operation date is assigned first because Currency.forName takes it.
		this.currency = Currency.forName(currencyName, this.operationDate);
		this.title = StringUtils.repairUtf8(data.optString("title"));
		this.text = StringUtils.repairUtf8(data.getString("text"));
		this.description = StringUtils.repairUtf8(data.optString("descripcion"));
		JSONObject imageJson = data.optJSONObject("offerImage");
		if (imageJson != null) {
			this.image = new ImageSet(imageJson);
		}
	
	}

	/**
	 * currency is set only by one of the parsers, so this needs a parsed payload.
	 */
	public String getFormattedAmount() {
		return this.currency.format(this.getAmount());
	}

	/**
	 * The dates are again read before the currency lookup. getInt on promocion throws when it is
	 * missing, after the other fields are already assigned.
	 */
	public void parseMovement(JSONObject data) throws ParseException, JSONException {
		this.title = StringUtils.repairUtf8(data.optString("titulo"));
		this.description = StringUtils.repairUtf8(data.optString("descripcion"));
		this.text = StringUtils.repairUtf8(data.getString("concepto"));
		this.operationDate = JsonUtils.getDateValue(data, "fechaOperacion");
		this.valueDate = JsonUtils.getDateValue(data, "fechaValor");
		JSONObject movementObject = data.getJSONObject("movimiento");
		this.amount = movementObject.getDouble("valor");
		String currencyName = movementObject.optString("moneda");
		this.currency = Currency.forName(currencyName, this.operationDate);

		// In this layout the image comes as flat landscape fields, not a links object.
		JSONObject imageJson = data.optJSONObject("landscapeImage");
		if (imageJson != null) {
			this.image = new ImageSet(imageJson, Orientation.LANDSCAPE);
		}

		this.promotion = data.getInt("promocion");
	}

	public String getFormattedOperationAmount() {
		return this.currency.format(this.getOperationDate());
	}

	public String getText() {
		return this.text;
	}

	public String getDescription() {
		return this.description;
	}

	public ImageSet getImage() {
		return this.image;
	}
}
