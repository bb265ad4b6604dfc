package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.JsonUtils;
import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.SettingsParser;
import com.fs.psm.android.offers.CheckedItem;
import com.fs.psm.android.offers.Gender;
import com.fs.psm.android.offers.Scope;
import com.fs.psm.android.offers.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user profile by POSTing to "setMyProfile" and parsing the reply with SettingsParser. A
 * legalOnly flag picks between two payloads. One carries only the legal-conditions acceptance. The
 * other carries the personal data and interests but not the acceptance.
 */
public class SetProfileRequest extends BaseRequest {
	protected UserProfile profile;
	protected boolean legalOnly;

	public SetProfileRequest(PsmApplication application, Context context, UserProfile profile) {
		// Defaults to the full profile payload.
		this(application, context, profile, false);
	}

	public SetProfileRequest(PsmApplication application, Context context, UserProfile profile, boolean legalOnly) {
		super(application, context, HttpMethod.POST, false, "setMyProfile");
		this.profile = profile;
		this.legalOnly = legalOnly;
	}

	@Override
	protected CachedResponse parseResponse(JSONObject response) throws JSONException {
		return createResponse(response);
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		super.addParams(json);

		// In legal-only mode no personal fields are sent; in full mode "condiciones_legales" is
		// left out.
		if (legalOnly) {
			JsonUtils.putBoolean(json, "condiciones_legales", profile.isLegalAcceptance());
		} else {
			JsonUtils.putString(json, "alias", profile.getAlias());
			JsonUtils.putString(json, "email", profile.getEmail());
			Gender gender = profile.getGender();
			// Gender and province are left out when not set, instead of being sent as empty
			// values.
			if (gender != null) {
				JsonUtils.putString(json, "sexo", gender.getApiValue());
			}
			// The province is resolved through the application, so the profile itself need not
			// hold a Scope.
			Scope province = profile.getProvinceScope(getApplication());
			if (province != null) {
				JsonUtils.putString(json, "residencia_provincia", province.getCode());
			}
			JsonUtils.putCalendar(json, "fecha_nacimiento", profile.getBornDate());
			JsonUtils.putBoolean(json, "es_autonomo", profile.isAutonomous());

			JSONObject interests = new JSONObject();
			// Attached before it is filled; entries added in the loop still end up in the request
			// because the object is shared by reference.
			json.put("intereses", interests);
			for (CheckedItem entry : (Iterable<CheckedItem>) profile.getInterests()) {
				// Each interest's value must be a String, or the cast throws ClassCastException.
				// Interests that are not selected are sent as false, not omitted.
				interests.put((String) entry.getValue(), entry.isSelected());
			}
		}
	}

	protected SettingsParser createResponse(JSONObject response) throws JSONException {
		return new SettingsParser(this, response);
	}

}
