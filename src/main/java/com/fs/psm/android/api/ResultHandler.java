/*
 * Base for handlers that require a list reply; getResult casts the job's result to ListResponse
 * and fails for any other reply type.
 */
package com.fs.psm.android.api;

public class ResultHandler extends BaseResponseHandler {

	public ListResponse getListResponse() {
		return (ListResponse) this.response.getResult();
	}

	@Override
	public BaseResponse getResult() {
		return getListResponse();
	}

}
