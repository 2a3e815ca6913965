/*
 * Holds one song's metadata as read from JSON and, through the greenDAO annotations, as a row in a
 * local table. It also holds local-only state: the song's scene, its download status and its last
 * play time. Fields marked JsonIgnore stay out of JSON and fields marked Transient stay out of the
 * table, so artist travels only through JSON and isPlaying travels through neither. getTitle and
 * getArtistName fill gaps from other fields, which also shapes what the JSON mapper writes.
 */
package com.ralnozo.core.bean.music;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ralnozo.core.base.BaseLavaBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.List;

/**
 * 音乐；本地表 MUSIC 按场景存放歌曲及其下载状态与播放时间
 */
@Entity
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Music extends BaseLavaBean {

    /**
     * Null until the database assigns a value on insert, because autoincrement is set; it is never
     * part of the JSON.
     */
    @Id(autoincrement = true)
    @JsonIgnore
    private Long id;

    //音乐播放的路径
    private String path;

    /**
     * size, rate, duration and expireTime stay at 0 when the JSON lacks them.
     */
    private int size;

    private int rate;

    private String format;

    private String title;

    private String filemd5;

    private int duration;

    private String TSID;

    private int expireTime;

    private String name;

    private String artistName;

    /**
     * Not stored in the table, so a Music loaded from the table has a null list, and getArtistName
     * returns an empty string unless artistName was saved.
     */
    @Transient
    private List<ArtistBean> artist;

    /**
     * Starts as an empty string rather than null, but either constructor overwrites it with
     * whatever is passed, null included.
     */
    private String downloadPath = "";

    private String meanVolume;

    //所属场景
    @JsonIgnore
    private String sceneId;

    //下载状态（Constants.COMPLETED、DOWNLOADING、ERROR…）
    @JsonIgnore
    private String downloadStatus;

    //上次播放时间（毫秒）
    @JsonIgnore
    private long playingTime;

    /**
     * A runtime-only flag that is excluded from both JSON and the table, so it is false after
     * every load.
     */
    @JsonIgnore
    @Transient
    private boolean isPlaying;

    /**
     * Used by the JSON mapper, which then fills the fields through the setters.
     */
    public Music() {
    }


    /**
     * Builds a song from remote data; id, sceneId, downloadStatus and playingTime keep their
     * defaults.
     */
    public Music(String path, int size, int rate, String format, String title,
                 String filemd5, int duration, String TSID, int expireTime, String name,
                 String artistName, List<ArtistBean> artist, String downloadPath, String meanVolume, boolean isPlaying) {
        this.path = path;
        this.size = size;
        this.rate = rate;
        this.format = format;
        this.title = title;
        this.filemd5 = filemd5;
        this.duration = duration;
        this.TSID = TSID;
        this.expireTime = expireTime;
        this.name = name;
        this.artistName = artistName;
        this.artist = artist;
        this.downloadPath = downloadPath;
        this.meanVolume = meanVolume;
        this.isPlaying = isPlaying;
    }

    /**
     * Takes exactly the fields not marked Transient, leaving artist null and isPlaying false.
     */
    public Music(Long id, String path, int size, int rate, String format, String title,
                 String filemd5, int duration, String TSID, int expireTime, String name,
                 String artistName, String downloadPath, String meanVolume, String sceneId,
                 String downloadStatus, long playingTime) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.rate = rate;
        this.format = format;
        this.title = title;
        this.filemd5 = filemd5;
        this.duration = duration;
        this.TSID = TSID;
        this.expireTime = expireTime;
        this.name = name;
        this.artistName = artistName;
        this.downloadPath = downloadPath;
        this.meanVolume = meanVolume;
        this.sceneId = sceneId;
        this.downloadStatus = downloadStatus;
        this.playingTime = playingTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getTitle() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank title returns name
        // instead. For example, title "" and name "Rain" gives "Rain", and if both are empty the
        // name value, possibly null, is returned.
        if(TextUtils.isEmpty(title)){
            return name;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTSID() {
        return TSID;
    }

    public void setTSID(String TSID) {
        this.TSID = TSID;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtistName() {
        if(TextUtils.isEmpty(artistName)){
            // With no stored artistName, the first artist's name is used: artistName null and an
            // artist list whose first entry is named "Echo" gives "Echo", while a null or empty
            // list gives "".
            return (getArtist()==null || getArtist().isEmpty())? "": getArtist().get(0).getName();
        }
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public List<ArtistBean> getArtist() {
        return artist;
    }

    public void setArtist(List<ArtistBean> artist) {
        this.artist = artist;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getMeanVolume() {
        return meanVolume;
    }

    public void setMeanVolume(String meanVolume) {
        this.meanVolume = meanVolume;
    }

    public boolean getIsPlaying() {
        return isPlaying;
    }

    /**
     * setPlaying and setIsPlaying both write the same flag; the second name pairs with the
     * getIsPlaying getter.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getPlayingTime() {
        return playingTime;
    }

    public void setPlayingTime(long playingTime) {
        this.playingTime = playingTime;
    }
}
