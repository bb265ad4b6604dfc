/*
 * Holds one pay code tied to a brand, parsed from JSON at construction, with the owning brand kept
 * for name lookup. idWalletPayCode and expirationTime are required integers and throw
 * JSONException when absent, while status, code and representationType fall back to optString's
 * empty string.
 */
package com.fs.psm.android.offers;

import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import com.fs.barcode.JsonUtils;

public class WalletPayCode {
	protected Brand owner;
	protected int payCode;
	protected Calendar generationDate;
	protected int expirationTime;
	protected double amount;
	protected Calendar useDate;
	protected String status;
	protected String code;
	protected String representationType;
	
	public WalletPayCode(Brand owner, JSONObject json) throws ParseException, JSONException {
		this.owner = owner;
		parseFields(json);
	}


	/**
	 * Delegates to the owner passed to the constructor, so a null owner throws
	 * NullPointerException here rather than at construction.
	 */
	public String getOwnerName() {
		return owner.getName();
	}

	/**
	 * Public, so a newer JSON can be read into the same object; every field is overwritten.
	 */
	public void parseFields(JSONObject json) throws ParseException, JSONException {
		this.payCode = json.getInt("idWalletPayCode");

		this.generationDate = JsonUtils.getDate(json, "generationDate");
		this.expirationTime = json.getInt("expirationTime");
		this.amount = JsonUtils.getDouble(json, "amount");
		this.useDate = JsonUtils.getDate(json, "useDate");
		this.status = json.optString("status");
		this.code = json.optString("code");
		this.representationType = json.optString("representationType");
	}

	public int getPayCode() {
		return payCode;
	}

	public Brand getOwner() {
		return owner;
	}

	public String getCode() {
		return code;
	}

	public String getRepresentationType() {
		return representationType;
	}


	public double getAmount() {
		return amount;
	}


	public Calendar getUseDate() {
		return useDate;
	}

}
