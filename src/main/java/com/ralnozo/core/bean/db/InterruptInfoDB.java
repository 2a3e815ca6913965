/*
 * Holds one interrupt plan as its server id and the raw JSON it came with, unparsed. The row key
 * is separate from interrupt_id, so nothing here stops two rows with the same interrupt_id.
 */
package com.ralnozo.core.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 插播计划（表 INTERRUPT_INFO_DB）：interrupt_json 为服务器下发的插播内容。
 */
@Entity
public class InterruptInfoDB {

    /**
     * Null on a new row; the database assigns it on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String interrupt_id;
    private String interrupt_json;

    /**
     * Pass null as id to describe a new row.
     */
    public InterruptInfoDB(Long id, String interrupt_id, String interrupt_json) {
        this.id = id;
        this.interrupt_id = interrupt_id;
        this.interrupt_json = interrupt_json;
    }

    public InterruptInfoDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInterrupt_id() {
        return this.interrupt_id;
    }

    public void setInterrupt_id(String interrupt_id) {
        this.interrupt_id = interrupt_id;
    }

    public String getInterrupt_json() {
        return this.interrupt_json;
    }

    public void setInterrupt_json(String interrupt_json) {
        this.interrupt_json = interrupt_json;
    }
}
