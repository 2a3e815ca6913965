/*
 * Holds one tag record and copies its five fields from a JSON object as strings.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class SectBean extends BaseBean<SectBean> {

	// "tag_id":"200","tag_name":"影视","tcate_id":"6","status":"1","tag_fullname":"影视歌曲"
	public String tag_id;
	public String tag_name;
	public String tcate_id;
	public String status;
	public String tag_fullname;

	// tag_id: 标签id, 标签id:tag_name: 名称（查询请求的key）， 中文名称tcate_id:
	// 父类别标签id, 可以根据这个和其他已有的接口组合.例如：音乐标签，父id为50 ,那它所有的子标签就是50开头的比如：501，502，
	// 503...status: 其他信息，默认为1 ,不用管tag_fullname: 全名: tag_fullname: tag
	// 在基础上组合的相关关键词以便于搜索.使用前提是其为音乐类别.例如:中国机车tag（3096），fullname:中国机车&&&机车-四驱车&&&中国&&&中国合作者&&&中国职业车手排位分大赛.当用户搜索这些关键词是，可以提供3096的相关节目。fullname里中间的【&&&】来分割关键词

	@Override
	public SectBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		// There is no null check, so the caller must pass a non-null object. Each missing key
		// becomes an empty string, and a numeric value such as a tag_id of 200 comes back as the
		// string "200".
		tag_id = inputJsonObj.optString("tag_id");
		tag_name = inputJsonObj.optString("tag_name");
		tcate_id = inputJsonObj.optString("tcate_id");
		status = inputJsonObj.optString("status");
		tag_fullname = inputJsonObj.optString("tag_fullname");
		return this;
	}

	@Override
	public String toJSON() {

		return null;
	}

}
