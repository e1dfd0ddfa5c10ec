/*
 * Read-only once built: no setters are declared, and each template carries just its photo URL.
 */
package com.teldarex.makeface.bean;

import java.util.List;

/**
 * @desc 云函数 getFeelingFaceListByGroup 的结果：一页模板与该组的空白模板
 */
public class ModifyDocumentBean {

    private List<FaceListBean> faceList;
    private FaceListBean blankFace;

    public List<FaceListBean> getFaceList() {
        return faceList;
    }

    public FaceListBean getBlankFace() {
        return blankFace;
    }

    /**
     * One type serves both the list entries and the blank template, so both are read through
     * getPhotoUrl.
     */
    public static class FaceListBean {
        private String photoUrl;

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
