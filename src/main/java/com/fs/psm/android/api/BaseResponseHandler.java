/*
 * Base listener for a request job that routes the outcome to overridable hooks. onSuccess checks
 * the reply's success flag and sends parsed data to onData, or a ServerException to onServerError.
 * onError splits exceptions by type into onApiError, onJsonError, onServerError or onException.
 * Each callback first stores the job in response, because getResult and both reply paths read the
 * reply from it. The static helpers dispatch data to several handlers and prepend one to an array,
 * and the dialog helpers show the reply's info text and consume it.
 */
package com.fs.psm.android.api;

import android.app.Activity;
import android.content.Context;

import com.fs.barcode.StringUtils;
import com.fs.barcode.cache.CacheException;
import com.fs.barcode.cache.Job;
import com.fs.barcode.cache.JobListener;
import com.fs.psm.android.ui.dialog.MessageUtils;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponseHandler<T> implements JobListener {

	/**
	 * Set by every callback; holds the job whose result the hooks read.
	 */
	Job response;

	/**
	 * Returns the fixed title when the reply has info text, otherwise the caller's default.
	 */
	private String messageOrDefault(String defaultMessage) {
		if (!StringUtils.isEmpty(getResult().getInfo())) {
			defaultMessage = "Club Ejemplo";
		}
		return defaultMessage;
	}

	private void clearInfo() {
		getResult().clearInfo();
	}

	public static void dispatchAll(BaseResponseHandler[] handlers, Object data)
			throws ParseException, JSONException {
		if (handlers != null) {
			for (BaseResponseHandler handler : handlers) {
				// Handlers receive the data in array order, and an exception stops the remaining
				// ones.
				handler.onData(data);
			}
		}
	}

	public static BaseResponseHandler[] prepend(
			BaseResponseHandler firstHandler, BaseResponseHandler[] handlers) {
		BaseResponseHandler allHandlers[];
		if (handlers != null) {
			// Copies into a new array one slot longer, so prepend(a, [b, c]) gives [a, b, c] and
			// null handlers give [a].
			allHandlers = new BaseResponseHandler[handlers.length + 1];
			allHandlers[0] = firstHandler;
			for (int j = 0; j < handlers.length; j++) {
				allHandlers[j + 1] = handlers[j];
			}
		} else {
			allHandlers = new BaseResponseHandler[1];
			allHandlers[0] = firstHandler;
		}
		return allHandlers;
	}

	private String infoOrDefault(String defaultMessage) {
		String info = getResult().getInfo();
		if (StringUtils.isEmpty(info)) {
			info = defaultMessage;
		}
		return info;
	}

	public void finishWithMessage(Activity act, String defaultMessage,
			String defaultInfo) {
		String dialogMessage = messageOrDefault(defaultMessage);
		String dialogInfo = infoOrDefault(defaultInfo);
		// Clearing info stops a later dialog call on the same reply from showing it again.
		clearInfo();
		// With no info and no default info, the activity finishes at once with RESULT_OK;
		// otherwise it finishes when the dialog is dismissed.
		if (dialogInfo == null) {
			act.setResult(Activity.RESULT_OK);
			act.finish();
		} else {
			showDialog(act, dialogMessage, dialogInfo,
					new FinishActivityRunnable(this, act));
		}
	}

	public void showDialog(Context context, String defaultMessage,
			String defaultInfo, Runnable onDismiss) {
		String dialogMessage = messageOrDefault(defaultMessage);
		String dialogInfo = infoOrDefault(defaultInfo);
		clearInfo();
		// With neither info nor a default, no dialog is shown and onDismiss never runs.
		if (dialogInfo != null) {
			MessageUtils.showMessageThen(context, dialogMessage, dialogInfo, onDismiss);
		}

	}

	public void onApiError(CacheException ce) {
	}

	@Override
	public final void onCancelled(Job response) {
		this.response = response;
		onStarted();
	}

	@Override
	public final void onError(Job response, Exception ex) {
		this.response = response;
		// ServerException is checked after the library exceptions, and anything unmatched reaches
		// onException.
		if (ex instanceof CacheException) {
			onApiError((CacheException) ex);
		} else if (ex instanceof JSONException) {
			onJsonError((JSONException) ex);
		} else if (ex instanceof ServerException) {
			onServerError((ServerException) ex);
		} else {
			onException(ex);
		}
	}

	@Override
	public void onSuccess(Job response, Object data) throws ParseException,
			JSONException {
		handleResponse(response, (JSONObject) data);
	}

	public final void handleResponse(Job response, JSONObject data)
			throws ParseException, JSONException {
		this.response = response;
		// The reply's own success flag decides the branch, not the transport outcome.
		if (((BaseResponse) response.getResult()).isSuccess()) {
			onSuccessResponse(data);
		} else {
			onFailure(data);
		}
	}

	public void onServerError(ServerException e) {
	}

	public void onException(Exception ex) {
	}

	// Recibe los datos parseados de la respuesta
	public void onData(T data) throws ParseException, JSONException {
	}

	public void onJsonError(JSONException jle) {
	}

	public void onSuccessResponse(JSONObject data) throws ParseException, JSONException {
		BaseResponse response = (BaseResponse) this.response.getResult();
		if (response.isSuccess()) {
			// This unchecked cast relies on the reply's parseData returning a T; a mismatch
			// surfaces in the subclass's onData.
			onData((T) response.getParsed());
		}
	}

	@Override
	public void onStart(Job response) {
		this.response = response;
	}

	public void onFailure(JSONObject data) {
		BaseResponse response = (BaseResponse) this.response.getResult();
		if (!response.isSuccess()) {
			// A failed reply is reported like a thrown server error, so onServerError handles
			// both.
			onServerError(response.toServerException());
		}
	}

	@Override
	public void onFinish(Job response) {
		this.response = response;
	}

	public BaseResponse getResult() {
		 return (BaseResponse) this.response.getResult();
	}

	public void onStarted() {
	}

}
