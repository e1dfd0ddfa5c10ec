/*
 * A saved original picture, stored as image bytes plus a name. Its result images are the
 * ResultImgTable rows whose originalId equals this id. The id stays null until the DAO inserts the
 * row and writes the new key back. Loading or inserting through the DAO also attaches the
 * DaoSession that getResultImgTables needs.
 */
package com.teldarex.makeface.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 保存的原图：图片二进制，name 为原图文件路径；它的结果图按 originalId 关联
 */
@Entity
public class OriginalImgTable {
    @Id(autoincrement = true)
    private Long id;
    private byte[] bitmapArray;
    private String name;

    @ToMany(referencedJoinProperty = "originalId")
    private List<ResultImgTable> resultImgTables;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public OriginalImgTable(Long id, byte[] bitmapArray, String name) {
        this.id = id;
        this.bitmapArray = bitmapArray;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getBitmapArray() {
        return bitmapArray;
    }

    public void setBitmapArray(byte[] bitmapArray) {
        this.bitmapArray = bitmapArray;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ResultImgTable> getResultImgTables() {
        if (resultImgTables == null) {
            final DaoSession daoSession = this.daoSession;
            // An entity made with the constructor and never inserted or loaded has no session, so
            // reading its results throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; if two threads race, both query but only the first
            // list is kept.
            List<ResultImgTable> resultImgTablesNew = daoSession.getResultImgTableDao()._queryOriginalImgTable_ResultImgTables(id);
            synchronized (this) {
                if (resultImgTables == null) {
                    resultImgTables = resultImgTablesNew;
                }
            }
        }
        // Later calls return this cached list, so result rows saved afterwards do not show up in
        // it.
        return resultImgTables;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
