/*
 * Records one play log entry: the ids it belongs to, two durations, a timestamp and its upload
 * state, all in one table row. Rows are built through the full constructor or the setters. copy
 * makes a field-for-field duplicate that keeps the id, so the copy refers to the same row until
 * its id is set to null.
 */
package com.ralnozo.core.bean.music;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 新版播放日志（表 NEW_LOG_BEAN）：离线播放时长记在本地，联网后由 NewLogUtil 补传。
 * upload_state: "1" 待上传, "3" 已上传（待删除）。
 */
@Entity
public class NewLogBean {

    /**
     * Null for a row not yet stored; the database assigns it on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String action;
    private String channel_id;
    private String device_id;
    private String program_id;
    /**
     * song_duration and real_duration are both long values; this type applies no unit or range
     * check to either.
     */
    private long song_duration;
    private long real_duration;
    private String mid;
    private String source;
    private String scenario_id;
    private String tsid;
    private String industry_id;
    private String folder_id;
    private String channel_source;
    private String plan_id;
    private String frm;
    private String uid;
    /**
     * Kept as a long number, not as formatted text like the other beans' times.
     */
    private long create_time;
    /**
     * Holds one of the states in the class comment; any other text is stored unchanged.
     */
    private String upload_state;

    /**
     * Arguments follow the field order above; swapping two adjacent String arguments still
     * compiles, so keep callers in step with this order.
     */
    public NewLogBean(Long id, String action, String channel_id, String device_id, String program_id, long song_duration, long real_duration, String mid, String source, String scenario_id, String tsid, String industry_id, String folder_id, String channel_source, String plan_id, String frm, String uid, long create_time, String upload_state) {
        this.id = id;
        this.action = action;
        this.channel_id = channel_id;
        this.device_id = device_id;
        this.program_id = program_id;
        this.song_duration = song_duration;
        this.real_duration = real_duration;
        this.mid = mid;
        this.source = source;
        this.scenario_id = scenario_id;
        this.tsid = tsid;
        this.industry_id = industry_id;
        this.folder_id = folder_id;
        this.channel_source = channel_source;
        this.plan_id = plan_id;
        this.frm = frm;
        this.uid = uid;
        this.create_time = create_time;
        this.upload_state = upload_state;
    }

    public NewLogBean() {
    }

    /**
     * Passes every field in constructor order, id and upload_state included, so copying a row with
     * id 7 and state "1" gives an object with id 7 and "1". Strings are immutable, so original and
     * copy stay independent. A field added to the class must be added here and to the constructor,
     * or copies lose it.
     */
    public NewLogBean copy() {
        return new NewLogBean(id, action, channel_id, device_id, program_id, song_duration,
                real_duration, mid, source, scenario_id, tsid, industry_id, folder_id,
                channel_source, plan_id, frm, uid, create_time, upload_state);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProgram_id() {
        return this.program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public long getSong_duration() {
        return this.song_duration;
    }

    public void setSong_duration(long song_duration) {
        this.song_duration = song_duration;
    }

    public long getReal_duration() {
        return this.real_duration;
    }

    /**
     * Changing real_duration on a copy leaves the original as it was, since the long is held by
     * value.
     */
    public void setReal_duration(long real_duration) {
        this.real_duration = real_duration;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getScenario_id() {
        return this.scenario_id;
    }

    public void setScenario_id(String scenario_id) {
        this.scenario_id = scenario_id;
    }

    public String getTsid() {
        return this.tsid;
    }

    public void setTsid(String tsid) {
        this.tsid = tsid;
    }

    public String getIndustry_id() {
        return this.industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getFolder_id() {
        return this.folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String getChannel_source() {
        return this.channel_source;
    }

    public void setChannel_source(String channel_source) {
        this.channel_source = channel_source;
    }

    public String getPlan_id() {
        return this.plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getFrm() {
        return this.frm;
    }

    public void setFrm(String frm) {
        this.frm = frm;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getUpload_state() {
        return this.upload_state;
    }

    /**
     * Moving from "1" to "3" changes only this object; the row changes when the object is saved.
     */
    public void setUpload_state(String upload_state) {
        this.upload_state = upload_state;
    }
}
