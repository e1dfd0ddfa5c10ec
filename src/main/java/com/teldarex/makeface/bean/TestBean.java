/*
 * Has no id field; DaoMaster still creates, drops and registers TestBeanDao along with the other
 * DAOs.
 */
package com.teldarex.makeface.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * 测试用实体：一张图片的二进制
 */
@Entity
public class TestBean {
    private byte[] bitmapArray;

    public TestBean(byte[] bitmapArray) {
        this.bitmapArray = bitmapArray;
    }

    public byte[] getBitmapArray() {
        return bitmapArray;
    }

    public void setBitmapArray(byte[] bitmapArray) {
        this.bitmapArray = bitmapArray;
    }
}
