/*
 * Adds common parameters and passes HTTP calls to a BaseRequest instance. The first requestData
 * appends mac and version entries before posting, the second passes both lists through unchanged,
 * and the Weibo lookup builds a GET URL.
 */
package com.telredor.radio.net;

import android.content.Context;

import com.lanbelia.utils.PublicUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LanbeliaRequest {

	private BaseRequest baseRequest;

	private final String TAG = "LanbeliaRequest";
	private Context mContext;

	public LanbeliaRequest(Context context) {
		baseRequest = new BaseRequest();
		mContext = context;
	}

	public String requestData(List<NameValuePair> nameValuePair, String url)
			throws IOException, TimeoutException {
		// 添加公用参数，mac地址
		String mac = PublicUtils.getMacAddress(mContext);
		// Appends to the caller's list, so passing the same list twice adds a second mac and
		// version pair.
		nameValuePair.add(new BasicNameValuePair("mac", mac));
		// 添加应用版本号
		String version = PublicUtils.getAppVersionName(mContext);
		nameValuePair.add(new BasicNameValuePair("version", version));

		return baseRequest.postRequest(nameValuePair, url);
	}

	public String requestData(List<NameValuePair> nameValuePair, List<NameValuePair> nameValuePair2, String url)
			throws IOException, TimeoutException, HttpException {
		// No mac or version entries are added on this path.
		return baseRequest.postRequest(nameValuePair, nameValuePair2, url);
	}
	
	public String getSinaWeiboProfileImage(String weibo_appkey,
			String access_token, String uid, String nick_name)
			throws IOException, TimeoutException, HttpException {
		// A GET request with every value URL-encoded into the query string.
		String url = "https://api.weibo.com/2/users/show.json?" + "source="
				+ encodeParam(weibo_appkey) + "&access_token=" + encodeParam(access_token) + "&uid="
				+ encodeParam(uid) + "&screen_name=" + encodeParam(nick_name);
		return baseRequest.getRequest(url);
	}

	private static String encodeParam(String value) throws IOException {
		// A null argument stays null, and string concatenation then puts the text "null" into the
		// URL.
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

}
