/*
 * Mutable holder for one face material as it moves through processing: the source file path, the
 * name for the output, the chosen sticker, and three bitmaps for the face, the template and the
 * composed result.
 */
package com.teldarex.makeface.bean;

import android.graphics.Bitmap;

import com.teldarex.makeface.face.FeelingFaceTempletBean;

/**
 * @desc 描述人脸素材的信息
 */
public class FacePrepareBean {

    /**
     * Fields are package-private, so classes in this package can read and set them without the
     * accessors; the setters store the given references rather than copies.
     */
    String originalFilePath;
    String resultName;
    FeelingFaceTempletBean.StickersBean sticker;
    Bitmap face;
    Bitmap template;
    Bitmap result;

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getResultName() {
        return resultName;
    }

    public void setResultName(String resultName) {
        this.resultName = resultName;
    }

    public FeelingFaceTempletBean.StickersBean getSticker() {
        return sticker;
    }

    public void setSticker(FeelingFaceTempletBean.StickersBean sticker) {
        this.sticker = sticker;
    }

    public Bitmap getFace() {
        return face;
    }

    public void setFace(Bitmap face) {
        this.face = face;
    }

    public Bitmap getTemplate() {
        return template;
    }

    public void setTemplate(Bitmap template) {
        this.template = template;
    }

    public Bitmap getResult() {
        return result;
    }

    public void setResult(Bitmap result) {
        this.result = result;
    }
}
