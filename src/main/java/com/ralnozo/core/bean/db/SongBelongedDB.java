/*
 * Links one song, by tsid, to the program and owner it was downloaded for, with the program kind
 * as an int and the download status as text. Only the database key is unique, so a song shared by
 * several programs or owners gets one row per link.
 */
package com.ralnozo.core.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载的歌曲及其归属（表 SONG_BELONGED_DB）：main_id 为所属主体（计划、行业、用户下载；插播为
 * Constants.Down_MainID.Interrupt），program_type 为 DownProgramType 的值，download_status 为下载状态。
 */
@Entity
public class SongBelongedDB {

    /**
     * Null until inserted; the database assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String main_id;
    private String program_id;
    /**
     * Int code of the program kind; not checked here.
     */
    private int program_type;
    private String tsid;
    /**
     * Status text; any value is accepted.
     */
    private String download_status;

    /**
     * Arguments follow the column order; pass null as id for a new link.
     */
    public SongBelongedDB(Long id, String main_id, String program_id, int program_type, String tsid, String download_status) {
        this.id = id;
        this.main_id = main_id;
        this.program_id = program_id;
        this.program_type = program_type;
        this.tsid = tsid;
        this.download_status = download_status;
    }

    public SongBelongedDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMain_id() {
        return this.main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getProgram_id() {
        return this.program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public int getProgram_type() {
        return this.program_type;
    }

    public void setProgram_type(int program_type) {
        this.program_type = program_type;
    }

    public String getTsid() {
        return this.tsid;
    }

    public void setTsid(String tsid) {
        this.tsid = tsid;
    }

    public String getDownload_status() {
        return this.download_status;
    }

    public void setDownload_status(String download_status) {
        this.download_status = download_status;
    }
}
