/*
 * Keeps a plan as JSON text plus its program, with four more fields that live only in memory.
 * Those fields are 0 or false on every object read from the table, so they mean something only
 * after the code that picks the current plan sets them, and saving the row again does not keep
 * them.
 */
package com.ralnozo.core.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 定时播放计划（表 PLAN_INFO_DB）：plan_json 为计划内容（PlanBean），program 为计划的节目。
 * day_end、start_time_jet_lag、isImmediatelyPlay、isPlayLatter 不入库，由取当前计划时按时间算出。
 */
@Entity
public class PlanInfoDB {

    /**
     * Null on a new row; assigned by the database on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String plan_id;
    private String plan_json;
    private String program;

    /** 今天计划结束的时间（毫秒） */
    @Transient
    private long day_end;
    /** 距计划开始的时间差（毫秒） */
    @Transient
    private long start_time_jet_lag;
    /** 已到计划时间，立即播放 */
    @Transient
    private boolean isImmediatelyPlay;
    /** 计划稍后开始 */
    @Transient
    private boolean isPlayLatter;

    /**
     * Sets only the stored columns; the four transient fields keep their defaults of 0 and false.
     */
    public PlanInfoDB(Long id, String plan_id, String plan_json, String program) {
        this.id = id;
        this.plan_id = plan_id;
        this.plan_json = plan_json;
        this.program = program;
    }

    public PlanInfoDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlan_id() {
        return this.plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_json() {
        return this.plan_json;
    }

    public void setPlan_json(String plan_json) {
        this.plan_json = plan_json;
    }

    public String getProgram() {
        return this.program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    /**
     * 0 until set, which cannot be told apart from a real value of 0.
     */
    public long getDay_end() {
        return this.day_end;
    }

    public void setDay_end(long day_end) {
        this.day_end = day_end;
    }

    /**
     * Milliseconds until the plan starts; 0 both when unset and when the start is now.
     */
    public long getStart_time_jet_lag() {
        return this.start_time_jet_lag;
    }

    public void setStart_time_jet_lag(long start_time_jet_lag) {
        this.start_time_jet_lag = start_time_jet_lag;
    }

    public boolean isImmediatelyPlay() {
        return this.isImmediatelyPlay;
    }

    /**
     * The setter drops the is prefix of the field name.
     */
    public void setImmediatelyPlay(boolean immediatelyPlay) {
        this.isImmediatelyPlay = immediatelyPlay;
    }

    public boolean isPlayLatter() {
        return this.isPlayLatter;
    }

    public void setPlayLatter(boolean playLatter) {
        this.isPlayLatter = playLatter;
    }
}
