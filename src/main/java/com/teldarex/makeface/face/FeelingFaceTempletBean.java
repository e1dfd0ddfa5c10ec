/*
 * Nested by sticker: each StickersBean splits into a FaceBean and a TemplateBean. The FaceBean
 * says how to transform the face: flip, resize, angle and left-eye position. The TemplateBean
 * gives the template's id, its photo, its own left-eye point and its group's id. Both sides
 * express the eye through the shared PointBean type.
 */
package com.teldarex.makeface.face;

import java.util.List;

/**
 * @desc 云函数 getFeelingFaceGroupList 的结果：人脸图地址与每个表情模板的对齐数据
 */
public class FeelingFaceTempletBean {

    private String faceUrl;
    private List<StickersBean> stickers;

    public String getFaceUrl() {
        return faceUrl;
    }

    public List<StickersBean> getStickers() {
        return stickers;
    }

    /**
     * 一个表情：脸部的缩放、旋转与左眼位置，和它的模板
     */
    public static class StickersBean {
        private FaceBean face;
        private TemplateBean template;

        public FaceBean getFace() {
            return face;
        }

        public TemplateBean getTemplate() {
            return template;
        }

        public static class FaceBean {
            private boolean needFlipHorizontal;
            /**
             * A scale factor for the face; the face's leftEye point is measured after it is
             * applied.
             */
            private double resize;
            /** Radians. */
            private double angle;
            /** The face's left eye after the resize. */
            private PointBean leftEye;

            public boolean isNeedFlipHorizontal() {
                return needFlipHorizontal;
            }

            public double getResize() {
                return resize;
            }

            public double getAngle() {
                return angle;
            }

            public PointBean getLeftEye() {
                return leftEye;
            }
        }

        public static class TemplateBean {
            private String objectId;
            private String photoUrl;
            private FaceStructureBean faceStructure;
            private FeelingFaceGroupBean feelingFaceGroup;

            public String getObjectId() {
                return objectId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public FaceStructureBean getFaceStructure() {
                return faceStructure;
            }

            public FeelingFaceGroupBean getFeelingFaceGroup() {
                return feelingFaceGroup;
            }
        }

        public static class FaceStructureBean {
            /**
             * The left eye within the template image, in the same PointBean form as the face's
             * left eye.
             */
            private PointBean leftEye;

            public PointBean getLeftEye() {
                return leftEye;
            }
        }

        public static class FeelingFaceGroupBean {
            /**
             * Only the group's id is carried here.
             */
            private String objectId;

            public String getObjectId() {
                return objectId;
            }
        }
    }

    /**
     * A point in doubles, shared by the face's and the template's left-eye data.
     */
    public static class PointBean {
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
