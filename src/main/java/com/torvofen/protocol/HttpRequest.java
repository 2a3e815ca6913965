package com.torvofen.protocol;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * A request to run: its address, parameters and the interpreter that gets the answer.
 */
public abstract class HttpRequest {

	protected BaseRequest mRequest;
	protected String mUrl;
	protected List<NameValuePair> mParams;
	protected JSONInterpret mJSONInterpret;

	public HttpRequest(Context context, List<NameValuePair> params, JSONInterpret JSONInterpret, String url) {
		mRequest = new BaseRequest(context);
		mUrl = url;
		mParams = params;
		mJSONInterpret = JSONInterpret;
	}

	public abstract void execute();
}
