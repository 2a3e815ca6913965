/*
 * Parses a program's details from the response's "data" object into public fields, with the
 * top-level "err" kept in result. All reads are optional: missing strings become empty and missing
 * counts become 0. The "channels" array is kept both as its raw JSON text and as ChannelBean
 * objects, each parsed by ChannelBean.parseJSON with the same context.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditProgramBean extends BaseBean<EditProgramBean> {

	private static final long serialVersionUID = 1L;

	public String program_id;
	public String program_name;//节目名称
	public String program_desc;//节目简介
	public String create_time;//创作时间
	public String modify_time;//最新修改时间
	public int subscribe_num;//订阅数
	public int song_num;//歌曲总数
	public int share_num;//分享数
	public int play_num;//播放数
	public int recommend;//是否推荐名称  1推荐 0 非推荐
	public int lavadj;//是否是官方号主播 1官方 0非官方
	public String pub_time;//批准时间(电台推荐的时候需要显示)
	public int status;//是否批准 1批准 0不批准
	public String pic_url;//专辑封面图
	public String uid;
	/**
	 * Starts as an empty string but is overwritten by optString whenever "data" is present.
	 */
	public String audit_status = "";
	public Result result;
	
	public ChannelBean[] channels;
	/**
	 * Raw JSON text of the channels array, set together with channels.
	 */
	public String channelStr;
	@Override
	public EditProgramBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if(inputJsonObj != null){
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataOBj = inputJsonObj.optJSONObject("data");
			if(dataOBj!=null){
				program_id = dataOBj.optString("program_id");
				program_name = dataOBj.optString("program_name");
				program_desc = dataOBj.optString("program_desc");
				create_time = dataOBj.optString("create_time");
				modify_time = dataOBj.optString("modify_time");
				subscribe_num = dataOBj.optInt("subscribe_num",0);
				song_num = dataOBj.optInt("song_num",0);
				share_num = dataOBj.optInt("share_num",0);
				play_num = dataOBj.optInt("play_num",0);
				recommend = dataOBj.optInt("recommend");
				lavadj = dataOBj.optInt("lavadj",0);
				pub_time = dataOBj.optString("pub_time");
				status = dataOBj.optInt("status",0);
				pic_url = dataOBj.optString("pic_url");
				uid = dataOBj.optString("uid");
				audit_status = dataOBj.optString("audit_status");
				JSONArray array = dataOBj.optJSONArray("channels");
				// With no array or an empty one, channels and channelStr both stay null rather
				// than empty.
				if(array!=null && array.length() > 0){
					channelStr = array.toString();
					channels = new ChannelBean[array.length()];
					for(int i=0;i < array.length();i++){
						JSONObject obj = array.optJSONObject(i);
						// Non-object entries leave a null slot, so channels keeps the JSON array's
						// length and indexes but may hold nulls.
						if(obj!=null){
							channels[i] = new ChannelBean().parseJSON(obj, context);
						}
					}
				}
				
			}
			
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
