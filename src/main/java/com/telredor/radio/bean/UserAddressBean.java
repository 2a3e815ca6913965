/*
 * Parses a saved delivery address reply: "err" goes into result, and the first element of the
 * "data" array fills the recipient name, phone, province, city, area and address. When the array
 * is missing or empty, all six address fields are set back to null. That way a reused bean does
 * not keep an older address.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAddressBean extends BaseBean<UserAddressBean>{

	public String name;
	public String phone; //收件人手机
	public String province; //省份
	public String city; //城市
	public String area; //地区
	public String address; //详细地址

    public Result result;

	@Override
	public UserAddressBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {

		if(null != jsonObj){
		    result = new Result();
		    result.err = jsonObj.optString("err");
			
			// Requires "data" to be an array; optJSONArray gives null otherwise and the fields are
			// then cleared.
			JSONArray dataObj = jsonObj.optJSONArray("data");
			if (dataObj != null && dataObj.length() > 0) {
				// getString throws JSONException for any missing key, so all six keys must be in
				// the first element. Any later elements are ignored.
				name = dataObj.getJSONObject(0).getString("name");
				phone  = dataObj.getJSONObject(0).getString("phone");
				province  = dataObj.getJSONObject(0).getString("province");
				city  = dataObj.getJSONObject(0).getString("city");
				area  = dataObj.getJSONObject(0).getString("area");
				address  = dataObj.getJSONObject(0).getString("address");
            } else {
                name = null;
                phone = null;
                province = null;
                city = null;
                area = null;
                address = null;
            }
		}
		
		return this;
	}

    @Override
    public String toJSON() {
        return null;
    }

		
}
