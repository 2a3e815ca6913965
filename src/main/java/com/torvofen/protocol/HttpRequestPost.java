/*
 * Sends the inherited parameters as a POST to the inherited URL through the inherited request
 * object, then passes the response text to the interpreter callback. On NetworkException the
 * callback gets the literal "error" instead. Nothing happens for a null callback.
 */
package com.torvofen.protocol;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequestPost extends HttpRequest {

    static final String TAG = "HttpsRequestPost";

    public HttpRequestPost(final Context context, final List<NameValuePair> params, final JSONInterpret JSONInterpret, final String url) {
    	super(context, params, JSONInterpret, url);
    }

    @Override
    public void execute() {
        String rtnStr = null;
		try {
			rtnStr = mRequest.requestUrl(mUrl, "POST", mParams);
			
                if (mJSONInterpret != null) {
                    mJSONInterpret.interpret(rtnStr);
                }
        } catch (NetworkException e) {        	
            e.printStackTrace();
            // Callbacks tell failure apart from success only by this exact string.
            if (mJSONInterpret != null) {
                mJSONInterpret.interpret("error");
            }
        }
    }

}
