/*
 * Records that a program was downloaded for an owner, with the kind as an int code and the state
 * as text. Only the database key is unique, so the same program_id may appear in several rows, one
 * per owner or kind.
 */
package com.ralnozo.core.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 下载的节目（表 DOWN_PROGRAM_INFO）：mid 为所属主体（用户下载为用户 mid，计划/行业为其 id），type 为 DownProgramType 的值，downState
 * 为下载状态（completed、downloading、stop、delete…）。
 */
@Entity
public class DownProgramInfo {

    /**
     * Long rather than long so it can be null on a new row; the database assigns the next key on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String mid;
    private String program_id;
    /**
     * Plain int code; nothing here checks it against the known types.
     */
    private int type;
    private String downState;

    /**
     * Sets every stored column; pass null as id for a row not yet inserted.
     */
    public DownProgramInfo(Long id, String mid, String program_id, int type, String downState) {
        this.id = id;
        this.mid = mid;
        this.program_id = program_id;
        this.type = type;
        this.downState = downState;
    }

    public DownProgramInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getProgram_id() {
        return this.program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDownState() {
        return this.downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }
}
