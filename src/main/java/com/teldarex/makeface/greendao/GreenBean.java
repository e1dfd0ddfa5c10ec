/*
 * A null id lets SQLite pick the key when GreenBeanDao inserts the row, and the DAO writes that
 * key back.
 */
package com.teldarex.makeface.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 只有主键的实体
 */
@Entity
public class GreenBean {
    @Id
    private Long id;

    public GreenBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
