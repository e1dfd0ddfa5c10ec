/*
 * Plain data types for face alignment. ImgPoint is a mutable 2D point, and Img holds three corners
 * of a face frame plus the angle, size and rotated corners that FaceReformUtil.rotationImg fills
 * in. FaceImg holds eye and mouth landmarks with the image width used for mirroring, and ReformImg
 * carries the scale and rotation that FEFaceCMain returns. All fields are public, so callers and
 * the util read and write them directly.
 */
package com.teldarex.makeface.face;

/**
 * @desc   记录一些人脸对齐的数据结构
 */
public class FaceFromJ {

    public static class ImgPoint {
        /**
         * Coordinates are doubles and may be negative; rotationImg shifts them temporarily into a
         * frame whose origin is the upper-left corner.
         */
        public double x;
        public double y;

        public ImgPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }

    /**
     * 人脸相框类，记录左上、右上、左下三个点及旋转后的数据
     */
    public static class Img {
        public ImgPoint pointUL;
        public ImgPoint pointUR;
        public ImgPoint pointDL;
        /**
         * Upper-right corner after levelling the frame about the upper-left corner, shifted back:
         * its x is the upper-left x plus the top edge length, and its y equals the upper-left y.
         */
        public ImgPoint pointURNew;
        public ImgPoint pointDLNew;
        /**
         * Radians; negative when the upper-right y is greater than or equal to the upper-left y,
         * positive otherwise.
         */
        public double angle;
        public double width;
        public double height;

        /**
         * Stores the given points themselves, not copies, so rotationImg's in-place edits are seen
         * by anyone else holding them; the derived fields stay null or zero until rotationImg
         * runs.
         */
        public Img(ImgPoint pointUL, ImgPoint pointUR, ImgPoint pointDL) {
            this.pointUL = pointUL;
            this.pointUR = pointUR;
            this.pointDL = pointDL;
        }

        public ImgPoint getPointUL() {
            return pointUL;
        }

        public void setPointUL(ImgPoint pointUL) {
            this.pointUL = pointUL;
        }

        public ImgPoint getPointUR() {
            return pointUR;
        }

        public void setPointUR(ImgPoint pointUR) {
            this.pointUR = pointUR;
        }

        public ImgPoint getPointDL() {
            return pointDL;
        }

        public void setPointDL(ImgPoint pointDL) {
            this.pointDL = pointDL;
        }

        public ImgPoint getPointURNew() {
            return pointURNew;
        }

        public void setPointURNew(ImgPoint pointURNew) {
            this.pointURNew = pointURNew;
        }

        public ImgPoint getPointDLNew() {
            return pointDLNew;
        }

        public void setPointDLNew(ImgPoint pointDLNew) {
            this.pointDLNew = pointDLNew;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }
    }

    /**
     * 人脸眼睛嘴巴类
     */
    public static class FaceImg {
        public ImgPoint eyeLeft;
        public ImgPoint eyeRight;
        public ImgPoint mouthLeft;
        public ImgPoint mouthRight;
        /**
         * Horizontal extent that FlipHorizontal mirrors against, mapping each x to width - x.
         */
        public double width;

        public FaceImg(ImgPoint eyeLeft, ImgPoint eyeRight, ImgPoint mouthLeft, ImgPoint mouthRight, double width) {
            this.eyeLeft = eyeLeft;
            this.eyeRight = eyeRight;
            this.mouthLeft = mouthLeft;
            this.mouthRight = mouthRight;
            this.width = width;
        }

        /**
         * Leaves every point null and width zero until the public fields are set.
         */
        public FaceImg() {
        }

        public ImgPoint getEyeLeft() {
            return eyeLeft;
        }

        public void setEyeLeft(ImgPoint eyeLeft) {
            this.eyeLeft = eyeLeft;
        }

        public ImgPoint getEyeRight() {
            return eyeRight;
        }

        public void setEyeRight(ImgPoint eyeRight) {
            this.eyeRight = eyeRight;
        }

        public ImgPoint getMouthLeft() {
            return mouthLeft;
        }

        public void setMouthLeft(ImgPoint mouthLeft) {
            this.mouthLeft = mouthLeft;
        }

        public ImgPoint getMouthRight() {
            return mouthRight;
        }

        public void setMouthRight(ImgPoint mouthRight) {
            this.mouthRight = mouthRight;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }
    }

    /**
     * 记录人脸对齐需要的缩放比例与旋转角度
     */
    public static class ReformImg {
        /**
         * Scale factor for the avatar frame, the smaller of the template-to-avatar width and
         * height ratios, never negative.
         */
        public double resize;
        public double angle;

    }



}
