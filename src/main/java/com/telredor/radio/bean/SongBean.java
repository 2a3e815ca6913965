/*
 * Holds one song's metadata and converts it to and from other shapes. parseJSON fills it from a
 * server object, changeToMusic builds the player service's Music, and changeToSongBean builds a
 * new SongBean from a downloaded Song. is_download and store_path are not read from JSON and
 * change only through their setters.
 */
package com.telredor.radio.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.melrarex.radio.service.TorvoFenPlayerService;
import com.torvofen.download.bean.Song;
import com.telredor.radio.db.IDB;

import org.json.JSONObject;

public class SongBean extends BaseBean<SongBean> implements
		IDB<SongBean> {

	private static final long serialVersionUID = 6226866554238243557L;
	public String song_id = "";
	public String jujing_id = "";// 节目id
	public String song_name = "";// 歌曲名
	public String artist_id = "";// 演唱者id
	public String salbum_id = "";// 专辑id
	public String salbums_name = "";// 专辑名
	public String artists_name = "";// 演唱者名
	public int play_num = 0;// 播放次数
	public int duration = 0;// 持续时间
	public int filesize;
	public int status = 0;// 0经典歌曲1备份2新歌
	public int _type = 0;// 0网络歌曲1本地2推广
	public String pic_url = "";// 图片url
	public int fav = 0;// 所否收藏0没有收藏1，收藏(我们自己用的)
	public String is_download = "N"; // Y or N, 是否已下载
	public String store_path = "";// 下载完成后本地的存储路径
	/**
	 * audio_url is the source that changeToMusic hands to the player.
	 */
	public String audio_url = "";

	@Override
	public SongBean parseJSON(JSONObject inputJsonObj,Context context) throws Exception {
		// A null object leaves every default in place; each missing key becomes an empty string or
		// 0.
		if (inputJsonObj != null) {
			song_id = inputJsonObj.optString("song_id");
			jujing_id = inputJsonObj.optString("jujing_id");
			song_name = inputJsonObj.optString("song_name");
			artist_id = inputJsonObj.optString("artist_id");
			salbum_id = inputJsonObj.optString("salbum_id");
			salbums_name = inputJsonObj.optString("salbums_name");
			artists_name = inputJsonObj.optString("artists_name");
			play_num = inputJsonObj.optInt("play_num");
			duration = inputJsonObj.optInt("duration");
			filesize = inputJsonObj.optInt("filesize");
			status = inputJsonObj.optInt("status");
			_type = inputJsonObj.optInt("_type");
			pic_url = inputJsonObj.optString("pic_url");
			fav = inputJsonObj.optInt("fav");
			audio_url = inputJsonObj.optString("audio_url");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

	@Override
	public SongBean cursorToBean(Cursor cursor) {

		return this;
	}

	@Override
	public ContentValues beanToValues() {
		ContentValues vauels = new ContentValues();
		return vauels;
	}

	@Override
	public ContentValues beanToValues(SongBean t) {
		return null;
	}

	/**
	 * Only the name, id, artist name and audio URL are copied; no other field reaches the Music
	 * object.
	 */
	public TorvoFenPlayerService.Music changeToMusic() {
		TorvoFenPlayerService.Music music = new TorvoFenPlayerService.Music();
		music.setSong_name(this.song_name);
		music.setSong_Id(this.song_id);
		music.setSong_author(this.artists_name);
		music.setAudio_url(this.audio_url);
		return music;
	}

	/**
	 * This instance is not changed; the method returns a fresh SongBean, and a null song gives one
	 * with all defaults.
	 */
	public SongBean changeToSongBean(Song song) {
		SongBean songBean = new SongBean();
		if (song != null) {
			songBean.song_id = song.getSong_id();
			songBean.song_name = song.getSong_name();
			songBean.salbum_id = song.getSalbum_id();
			songBean.artists_name = song.getSalbums_name();
			songBean.artist_id = song.getArtist_id();
			songBean.artists_name = song.getArtists_name();
			songBean.audio_url = song.getAudio_url();
			// An empty or null duration keeps 0. A non-numeric one such as "3:20" makes parseInt
			// throw NumberFormatException out of this method.
			if (!TextUtils.isEmpty(song.getDuration())) {
				songBean.duration = Integer.parseInt(song.getDuration());
			}
			// fav, status and play_num are copied as ints straight from the Song getters.
			songBean.fav = song.getFav();
			songBean.salbums_name = song.getSalbums_name();
			songBean.pic_url = song.getPic_url();
			songBean.status = song.getStatus();
			songBean.play_num = song.getPlay_num();
		}
		return songBean;
	}

	public void setIs_download(String is_download) {
		this.is_download = is_download;
	}

	public void setStorePath(String store_path) {
		this.store_path = store_path;
	}

	/**
	 * Lists every field, including the download state, for logging.
	 */
	@Override
	public String toString() {
		return SongBean.class.getSimpleName() + " [song_id=" + song_id + ", jujing_id="
				+ jujing_id + ", song_name=" + song_name + ", artist_id=" + artist_id
				+ ", salbum_id=" + salbum_id + ", salbums_name=" + salbums_name
				+ ", artists_name=" + artists_name + ", play_num=" + play_num
				+ ", duration=" + duration + ", filesize=" + filesize + ", status="
				+ status + ", _type=" + _type + ", pic_url=" + pic_url + ", fav=" + fav
				+ ", is_download=" + is_download + ", store_path=" + store_path
				+ ", audio_url=" + audio_url + "]";
	}
	

}
