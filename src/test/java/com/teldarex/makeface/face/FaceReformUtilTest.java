/*
 * Unit tests for FaceReformUtil's geometry on frames of three points. They check the resize and
 * angle that FEFaceCMain derives from two frames, how rotationImg measures a tilted frame, and how
 * FlipHorizontal mirrors a face's landmarks.
 */
package com.teldarex.makeface.face;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FaceReformUtilTest {
    private final FaceReformUtil util = new FaceReformUtil();

    /**
     * Builds a frame with its first point at (10, 20) and the other two given as offsets, so the
     * offsets alone set width, height and tilt.
     */
    private static FaceFromJ.Img frame(double urX, double urY, double dlX, double dlY) {
        return new FaceFromJ.Img(new FaceFromJ.ImgPoint(10, 20), new FaceFromJ.ImgPoint(10 + urX, 20 + urY),
                new FaceFromJ.ImgPoint(10 + dlX, 20 + dlY));
    }

    @Test
    public void resizeTakesTheSmallerRatio() {
        // Width ratio 200 / 100 = 2, height ratio 150 / 100 = 1.5.
        assertEquals(1.5, util.FEFaceCMain(frame(100, 0, 0, 100), frame(200, 0, 0, 150)).resize, 1e-9);
        // Both ratios are below 1, 50 / 100 = 0.5 and 80 / 100 = 0.8, so the result is 0.5.
        assertEquals(0.5, util.FEFaceCMain(frame(100, 0, 0, 100), frame(50, 0, 0, 80)).resize, 1e-9);
    }

    @Test
    public void angleIsTheAvatarTiltLessTheTemplateTilt() {
        double tilt = Math.atan2(10, 100);
        // A right eye above the left one (smaller y) gives a positive angle, below a negative one.
        assertEquals(tilt, util.FEFaceCMain(frame(100, -10, 0, 100), frame(100, 0, 0, 100)).angle, 1e-9);
        assertEquals(-tilt, util.FEFaceCMain(frame(100, 10, 0, 100), frame(100, 0, 0, 100)).angle, 1e-9);
        // Both frames have the same slope, -10 / 100 and -5 / 50, so their tilts cancel.
        assertEquals(0, util.FEFaceCMain(frame(100, -10, 0, 100), frame(50, -5, 0, 50)).angle, 1e-9);
    }

    @Test
    public void rotationKeepsThePointsAndMeasuresTheTiltedFrame() {
        // The offsets (30, 40) and (-40, 30) are each 50 long by 3-4-5; the first point keeps x 10
        // and the second keeps y 20 + 40 = 60.
        FaceFromJ.Img img = frame(30, 40, -40, 30);
        util.rotationImg(img);
        assertEquals(10, img.pointUL.x, 1e-9);
        assertEquals(60, img.pointUR.y, 1e-9);
        assertEquals(50, img.width, 1e-9);
        assertEquals(50, img.height, 1e-9);
    }

    @Test
    public void mirroringSwapsLeftAndRight() {
        // Face width is 100; the flip maps x to 100 - x and swaps left with right, so the right
        // eye (70, 42) becomes the left eye (30, 42) and the left mouth corner (35, 80) becomes
        // the right one at x 65.
        FaceFromJ.FaceImg face = new FaceFromJ.FaceImg(new FaceFromJ.ImgPoint(30, 40), new FaceFromJ.ImgPoint(70, 42),
                new FaceFromJ.ImgPoint(35, 80), new FaceFromJ.ImgPoint(60, 82), 100);
        FaceFromJ.FaceImg flipped = util.FlipHorizontal(face);
        assertEquals(30, flipped.eyeLeft.x, 1e-9);
        assertEquals(42, flipped.eyeLeft.y, 1e-9);
        assertEquals(70, flipped.eyeRight.x, 1e-9);
        assertEquals(40, flipped.eyeRight.y, 1e-9);
        assertEquals(40, flipped.mouthLeft.x, 1e-9);
        assertEquals(82, flipped.mouthLeft.y, 1e-9);
        assertEquals(65, flipped.mouthRight.x, 1e-9);
        assertEquals(30, face.eyeLeft.x, 1e-9);
    }
}
