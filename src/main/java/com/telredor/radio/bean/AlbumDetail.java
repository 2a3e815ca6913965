/*
 * Parses one album's detail response: album metadata comes from data, then the nested data.songs
 * object supplies total, size and a SongBean for each lists element. A Result holds the top-level
 * err. A separate isAlbumDetailLoad flag, true by default, is set and read through its own
 * accessors, and parsing does not touch it. toString prints every field, including the song list.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumDetail extends BaseBean<AlbumDetail>{
	public Result 	result;
    public String 	salbum_id ;	
    public String 	jujing_id ;	
    public String 	salbum_name ;	
    public String 	release_date ;	
    public int 		tags ;	
    public int 		song_num ;	
    public int 		play_num ;	
    /**
     * Unlike AlbumBean, artist_id is kept as a String here.
     */
    public String 	artist_id ;	
    public String 	artist_name ;	
    public int 		status ;	
    public String 	set_new_time ;	
    public String 	duration ;	
    public String 	pic_url ;	
    // songs
    public int total ;
    public int size ;
    /**
     * share_num starts at 0 and parseJSON never sets it.
     */
    public int share_num = 0;
    //songs lists
	public List<SongBean> list;
	/**
	 * Starts as true and changes only through setisAlbumDetailLoad.
	 */
	private boolean isAlbumDetailLoad=true; 
	@Override
	public AlbumDetail parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err 	= inputJsonObj.optString("err");
			JSONObject dataOBj = inputJsonObj.optJSONObject("data");
			if (dataOBj != null) {
				salbum_id 		= dataOBj.optString("salbum_id");
				jujing_id 		= dataOBj.optString("jujing_id");
				salbum_name 	= dataOBj.optString("salbum_name");
				release_date 	= dataOBj.optString("release_date");
				tags 			= dataOBj.optInt("tags");
				set_new_time 	= dataOBj.optString("set_new_time");
				song_num 		= dataOBj.optInt("song_num");
				play_num 		= dataOBj.optInt("play_num");
				artist_id 		= dataOBj.optString("artist_id");
				artist_name 	= dataOBj.optString("artist_name");
				status 			= dataOBj.optInt("status");
				duration 		= dataOBj.optString("duration");
				pic_url 		= dataOBj.optString("pic_url");
				// total and size are read from songs, not from data; when songs is absent they and
				// list keep their earlier values, and list stays null on a new bean.
				JSONObject obj = dataOBj.optJSONObject("songs");
				if(obj != null){
					total 	= obj.optInt("total");
					size 	= obj.optInt("size");
					JSONArray array = obj.optJSONArray("lists");
					if(array != null){
						list = new ArrayList<SongBean>();
						int len = array.length();
						for (int i = 0; i < len; i++) {
							SongBean songBean = new SongBean();
							// optJSONObject gives null for a non-object element, and that null is
							// passed to SongBean.parseJSON; unless that call throws, the bean is
							// still added.
							songBean.parseJSON(array.optJSONObject(i), context);
							list.add(songBean);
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
	public void setisAlbumDetailLoad(boolean isAlbumDetailLoad){
		this.isAlbumDetailLoad = isAlbumDetailLoad;
	}
	public boolean getAlbumDetailLoad(){
		return isAlbumDetailLoad;
	}
	@Override
	public String toString() {
		return AlbumDetail.class.getSimpleName()+" [result=" + result
				+ ", salbum_id=" + salbum_id + ", jujing_id=" + jujing_id
				+ ", salbum_name=" + salbum_name + ", release_date="
				+ release_date + ", tags=" + tags + ", song_num=" + song_num
				+ ", play_num=" + play_num + ", artist_id=" + artist_id
				+ ", artist_name=" + artist_name + ", status=" + status
				+ ", set_new_time=" + set_new_time + ", duration=" + duration
				+ ", pic_url=" + pic_url + ", total=" + total + ", size="
				+ size + ", share_num=" + share_num + ", list=" + list
				+ ", isAlbumDetailLoad=" + isAlbumDetailLoad + "]";
	}
}
