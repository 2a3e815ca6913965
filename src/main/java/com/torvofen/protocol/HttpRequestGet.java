/*
 * Fetches the raw bytes at a URL through a BaseRequest built from the given context. A
 * NetworkException is printed and turned into a null result.
 */
package com.torvofen.protocol;

import android.content.Context;

public class HttpRequestGet {

    static final String TAG = "HttpRequestGet";
    public HttpRequestGet() {

    }

    public byte[] asyncRequestResource(Context context, String url) {
    	byte[] resources = null;
        try {
            BaseRequest mRequest = new BaseRequest(context);
            resources = mRequest.requestResource(url);
        } catch (NetworkException e) {
        	e.printStackTrace();
        }
        // Null means NetworkException was thrown; other exceptions still propagate.
        return resources;
    }

}
