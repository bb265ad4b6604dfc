/*
 * Reads the "item" object of the user response in two ways. It builds a returned UserProfile from
 * it and also copies the same fields into the application-wide profile, creating that profile
 * first when none exists.
 */
package com.fs.psm.android.net.parser;

import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.api.BaseResponse;
import com.fs.psm.android.offers.UserProfile;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsParser extends BaseResponse {

	public SettingsParser(BaseRequest request, JSONObject json) throws JSONException {
		super(request, json);
	}

	@Override
	protected Object parseData(JSONObject json) throws ParseException, JSONException {
		return parseSettings(json);
	}

	protected UserProfile parseSettings(JSONObject json) throws ParseException, JSONException {
		PsmApplication app = getRequest().getApplication();
		// From here on, json refers to the inner "item" object. A missing key throws JSONException
		// before any profile changes.
		json = json.getJSONObject("item");
		
		UserProfile ret = new UserProfile(json);
		// An empty global profile is installed first so that the parseJson call below always has
		// an object to fill.
		if(PsmApplication.getProfile()==null) app.setProfile(new UserProfile());
		PsmApplication.getProfile().parseJson(json);
		
		// The returned profile is a separate instance from the global one, though both were parsed
		// from the same JSON.
		return ret;
	}

}
