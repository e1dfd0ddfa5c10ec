/*
 * Computes how a face frame must be scaled and rotated to line up with a template frame.
 * rotationImg measures one frame by moving its upper-left corner to the origin and levelling the
 * top edge, recording angle, width and height on the Img itself. FEFaceCMain runs it on both
 * frames and combines the results into a ReformImg, while FlipHorizontal mirrors landmarks into a
 * new FaceImg.
 */
package com.teldarex.makeface.face;

/**
 * @desc 在这里面完成人脸素材矫正，获取缩放与旋转角度
 */
public class FaceReformUtil{


    /**
     * 角度是弧度, 主函数，用于获取素材脸（亦或是解析脸）与 模板脸相比较应该缩放与旋转多少
     * @param avatar 解析脸
     * @param templet 素材脸
     * @return 返回 resize 与 angle
     */
    public FaceFromJ.ReformImg FEFaceCMain(FaceFromJ.Img avatar, FaceFromJ.Img templet){
        // Both arguments are modified in place by these calls, gaining their angle, width, height
        // and rotated corners.
        FaceFromJ.Img imgAvatar = rotationImg(avatar);
        FaceFromJ.Img imgTemplet = rotationImg(templet);
        FaceFromJ.ReformImg reformImg = new FaceFromJ.ReformImg();
        reformImg.angle = imgAvatar.angle - imgTemplet.angle;
        // Takes the smaller ratio so the scaled avatar fits the template in both directions:
        // avatar 5x5 and template 10x20 give ratios 2 and 4, so resize is 2. A zero avatar width
        // or height makes a ratio infinite or NaN.
        reformImg.resize = (imgTemplet.width / imgAvatar.width > imgTemplet.height / imgAvatar.height ? imgTemplet.height / imgAvatar.height
                : imgTemplet.width / imgAvatar.width);
        if(reformImg.resize < 0){
            reformImg.resize = -reformImg.resize;
        }
        return  reformImg;
    }


    /**
     * 计算一张矩形框与水平的线的夹角并计算相关数据
     * 会直接修改并返回传入的 Img
     */
    public FaceFromJ.Img rotationImg(FaceFromJ.Img imgTarget) {

        double pointULX = imgTarget.pointUL.x;
        double pointULY =imgTarget.pointUL.y;


        //一　原数据操作准备阶段： 将坐标系原点移到左上角
        imgTarget.pointUL.x = imgTarget.pointUL.x - pointULX;
        imgTarget.pointUL.y = imgTarget.pointUL.y - pointULY;
        imgTarget.pointUR.x = imgTarget.pointUR.x - pointULX;
        imgTarget.pointUR.y = imgTarget.pointUR.y - pointULY;
        imgTarget.pointDL.x = imgTarget.pointDL.x - pointULX;
        imgTarget.pointDL.y = imgTarget.pointDL.y - pointULY;

        //二 判断右上角的点的纵坐标是不是负的
        boolean transpositionAngle = imgTarget.pointUR.y < 0;

        //三 旋转后右上角的点，横坐标为其到原点的距离
        FaceFromJ.ImgPoint pointURNew = new FaceFromJ.ImgPoint(0, 0);
        pointURNew.x = Math.sqrt(Math.pow(imgTarget.pointUR.x, 2) + Math.pow(imgTarget.pointUR.y, 2));

        //四将 pointURNew 保存到imgTarget
        imgTarget.pointURNew = pointURNew;
        //获取 pointDlNew 对象
        FaceFromJ.ImgPoint pointDlNew = new FaceFromJ.ImgPoint(0, 0);
        // 获取 angle 数值
        imgTarget.angle = Math.atan2(Math.abs(imgTarget.pointUR.y), Math.abs(imgTarget.pointUR.x));//弧度值
        if (!transpositionAngle) {
            imgTarget.angle = -imgTarget.angle;
        }

        //计算pointDLNew的对象的值 （相对原坐标系)
        double newAngle = Math.atan2(imgTarget.pointDL.y, imgTarget.pointDL.x);
        newAngle += imgTarget.angle;
        pointDlNew.x = Math.cos(newAngle) * Math.sqrt(Math.pow(imgTarget.pointDL.x, 2) + Math.pow(imgTarget.pointDL.y, 2));
        pointDlNew.y = Math.sin(newAngle) * Math.sqrt(Math.pow(imgTarget.pointDL.x, 2) + Math.pow(imgTarget.pointDL.y, 2));

        //设置参数    将获取的新值传入imgTarget
        imgTarget.pointDLNew = pointDlNew;
        imgTarget.width = (imgTarget.pointURNew.x > 0 ? imgTarget.pointURNew.x : -imgTarget.pointURNew.x);
        imgTarget.height = (imgTarget.pointDLNew.y > 0 ? imgTarget.pointDLNew.y : -imgTarget.pointDLNew.y);

        //恢复参数：将各点平移回原坐标系
        imgTarget.pointUL.x = imgTarget.pointUL.x + pointULX;
        imgTarget.pointUL.y = imgTarget.pointUL.y + pointULY;
        imgTarget.pointUR.x = imgTarget.pointUR.x + pointULX;
        imgTarget.pointUR.y = imgTarget.pointUR.y + pointULY;
        imgTarget.pointDL.x = imgTarget.pointDL.x + pointULX;
        imgTarget.pointDL.y = imgTarget.pointDL.y + pointULY;
        // The rotated points get the same shift back as the corners, so in the example they end
        // near (15,10) and (10,15).
        imgTarget.pointURNew.x = imgTarget.pointURNew.x + pointULX;
        imgTarget.pointURNew.y = imgTarget.pointURNew.y + pointULY;
        imgTarget.pointDLNew.x = imgTarget.pointDLNew.x + pointULX;
        imgTarget.pointDLNew.y = imgTarget.pointDLNew.y + pointULY;

        return imgTarget;

    }



    /**
     * 水平翻转
     * @param faceImg 原人脸数据
     * @return 翻转后的新人脸数据，左右点互换
     */
    public FaceFromJ.FaceImg FlipHorizontal(FaceFromJ.FaceImg faceImg){
        // Each new point comes from the opposite side so left stays left after mirroring: with
        // width 100, a right eye at x 70 becomes a left eye at x 30, and y is unchanged.
        FaceFromJ.ImgPoint imgEyeLeftPoint = new FaceFromJ.ImgPoint(faceImg.width - faceImg.eyeRight.x, faceImg.eyeRight.y);
        FaceFromJ.ImgPoint imgEyeRightPoint = new FaceFromJ.ImgPoint(faceImg.width - faceImg.eyeLeft.x, faceImg.eyeLeft.y);
        FaceFromJ.ImgPoint imgMouthLeftPoint = new FaceFromJ.ImgPoint(faceImg.width - faceImg.mouthRight.x, faceImg.mouthRight.y);
        FaceFromJ.ImgPoint imgMouthRightPoint = new FaceFromJ.ImgPoint(faceImg.width - faceImg.mouthLeft.x, faceImg.mouthLeft.y);
        return new FaceFromJ.FaceImg(imgEyeLeftPoint,imgEyeRightPoint, imgMouthLeftPoint, imgMouthRightPoint, faceImg.width);
    }

}
