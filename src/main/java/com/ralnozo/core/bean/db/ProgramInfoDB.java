/*
 * Caches one program's detail as raw JSON under program_id, with a separate database key. The JSON
 * is stored and returned as given.
 */
package com.ralnozo.core.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 节目详情（表 PROGRAM_INFO_DB）：program_json 为节目详情 JSON。
 */
@Entity
public class ProgramInfoDB {

    /**
     * Null on a new row so the database assigns it.
     */
    @Id(autoincrement = true)
    private Long id;
    private String program_id;
    private String program_json;

    /**
     * With a null id this is a row to insert; with an existing id it names that row.
     */
    public ProgramInfoDB(Long id, String program_id, String program_json) {
        this.id = id;
        this.program_id = program_id;
        this.program_json = program_json;
    }

    public ProgramInfoDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProgram_id() {
        return this.program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getProgram_json() {
        return this.program_json;
    }

    public void setProgram_json(String program_json) {
        this.program_json = program_json;
    }
}
