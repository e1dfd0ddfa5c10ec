/*
 * A saved result image: its bytes, a name that must be unique across the table, and originalId,
 * the join value that ties the row to its OriginalImgTable. setOriginalTable sets the related
 * entity and that join value together.
 */
package com.teldarex.makeface.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 保存的结果图（或修改文字时的模板图）：图片二进制，唯一的 name，所属原图的 originalId
 */
@Entity
public class ResultImgTable {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Matched by the result-list query of OriginalImgTable; a null value matches no original,
     * since SQL equality never holds for NULL.
     */
    private Long originalId;
    private byte[] bitmapArray;
    @Unique
    private String name;

    @ToOne(joinProperty = "originalId")
    private OriginalImgTable originalTable;

    public ResultImgTable(Long id, Long originalId, byte[] bitmapArray, String name) {
        this.id = id;
        this.originalId = originalId;
        this.bitmapArray = bitmapArray;
        this.name = name;
    }

    /**
     * For callers that fill the fields through setters; the id stays null until the row is
     * inserted.
     */
    public ResultImgTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOriginalId() {
        return originalId;
    }

    public void setOriginalId(Long originalId) {
        this.originalId = originalId;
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

    /** Sets the to-one relationship and its join property originalId. */
    public void setOriginalTable(OriginalImgTable originalTable) {
        synchronized (this) {
            this.originalTable = originalTable;
            // An original that was never inserted has a null id, so originalId becomes null too.
            originalId = originalTable == null ? null : originalTable.getId();
        }
    }
}
