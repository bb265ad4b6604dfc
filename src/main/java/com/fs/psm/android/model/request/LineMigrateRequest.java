/*
 * Posts a line migration. The identifier type and value, the account and the line are captured at
 * construction, addParams writes them under the server's field names, and the reply goes to an
 * EmptyParser. The fields match LineCessionRequest exactly; only the endpoint string passed to the
 * base class differs.
 */
package com.fs.psm.android.model.request;

import android.content.Context;

import com.fs.barcode.cache.HttpMethod;
import com.fs.barcode.core.cache.http.CachedResponse;
import com.fs.psm.android.PsmApplication;
import com.fs.psm.android.offers.DocumentType;
import com.fs.psm.android.api.BaseRequest;
import com.fs.psm.android.net.parser.EmptyParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LineMigrateRequest extends BaseRequest {

	protected DocumentType identifierType;
	protected String identifier;
	protected String account;
	protected String line;
	
	public LineMigrateRequest(final PsmApplication application, final Context context, final DocumentType identifierType, final String identifier, final String account, final String line) {
		super(application, context, HttpMethod.POST, false, "movisMigrar");
		this.identifierType = identifierType;
		this.identifier = identifier;
		this.account = account;
		this.line = line;
	}

	@Override
	protected CachedResponse parseResponse(final JSONObject json) 
			throws JSONException 
	{
		return new EmptyParser(this, json);
	}
	
	@Override
	protected void addParams(final JSONObject json)
			throws JSONException 
	{
		super.addParams(json);
		// identifierType must be non-null because its code is read here. For the three String
		// fields, org.json drops a key whose value is null instead of failing.
		json.put("identificador_tipo", identifierType.getCode());
		json.put("identificador", identifier);
		json.put("cuenta", account);
		json.put("linea", line);
	}
}
