/*
 * Drives the camera path from the home screen and checks what the app starts or toasts. Each test
 * grants or withholds CAMERA and picks 相机 from the 制作表情 sheet. The test then acts as the camera:
 * it writes a JPEG to the path in the capture intent's output extra and returns RESULT_OK. Cases
 * cover a normal photo, a home screen recreated while the camera is out, a denied permission, and
 * a failed upload or cloud call.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldarex.makeface.activity.GenerateFaceActivity;
import com.teldarex.makeface.activity.MainActivity;
import com.teldarex.makeface.face.FeelingFaceTempletBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CameraTest extends AppTest {

    /**
     * Expects the sticker screen to receive a downsampled photo path, a faceResult JSON that Gson
     * reads into two stickers with a file: face URL, and an objId, with the latest dialog closed
     * by then.
     */
    @Test
    public void cameraPhotoOpensTheStickerScreen() throws Exception {
        grant(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        Intent camera = takePhoto(main, 1200, 900);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent generate = nextStarted(main);
        assertEquals(GenerateFaceActivity.class.getName(), generate.getComponent().getClassName());
        // Downsampled to at least 400 x 400: 1200 x 900 halves once.
        BitmapFactory.Options bounds = bounds(generate.getStringExtra("uploadFileAbsolutePath"));
        assertEquals(600, bounds.outWidth);
        assertEquals(450, bounds.outHeight);
        FeelingFaceTempletBean big = new Gson().fromJson(generate.getStringExtra("faceResult"), FeelingFaceTempletBean.class);
        assertEquals(2, big.getStickers().size());
        assertTrue(big.getFaceUrl().startsWith("file:"));
        assertNotNull(generate.getStringExtra("objId"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second, smaller photo from the same screen must give the first sticker a face resize
        // more than 1e-9 away from the first one, so the resize depends on the photo's size.
        takePhoto(main, 480, 360);
        FeelingFaceTempletBean small = new Gson().fromJson(nextStarted(main).getStringExtra("faceResult"), FeelingFaceTempletBean.class);
        assertNotEquals(big.getStickers().get(0).getFace().getResize(), small.getStickers().get(0).getFace().getResize(), 1e-9);
    }

    @Test
    public void photoReachesAHomeScreenRecreatedMeanwhile() throws Exception {
        grant(Manifest.permission.CAMERA);
        // Built directly instead of through start, so the controller is kept and the screen can be
        // recreated while the camera intent is out.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
        choose(home.get(), "相机");
        Intent camera = shadowOf(home.get()).getNextStartedActivity();
        // The system may destroy the home screen while the camera is in front.
        home.recreate();
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 640, 480);
        // home.get() now returns the recreated instance, which did not launch the camera itself,
        // yet it must still open the sticker screen.
        shadowOf(home.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(GenerateFaceActivity.class.getName(), nextStarted(home.get()).getComponent().getClassName());
    }

    @Test
    public void deniedCameraShowsThePermissionTip() {
        // installApp grants only INTERNET, so picking 相机 here must start nothing and show the
        // permission tip.
        MainActivity main = startMain();
        choose(main, "相机");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.permissiontip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUploadOrCloudCallShowsItsToast() throws Exception {
        grant(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        // The uploads folder is taken by a file, so the upload cannot be stored.
        new File(main.getFilesDir(), "avfiles").createNewFile();
        takePhoto(main, 640, 480);
        // Polled rather than checked at once, since the toast may only come after further looper
        // passes.
        waitFor("the upload toast", () -> "上传原图失败~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Removing the blocking file frees the uploads folder, so this photo gets past the upload
        // and then fails at the cloud call on a group file that is not JSON.
        new File(main.getFilesDir(), "avfiles").delete();
        cloudData("FeelingFaceGroup.json", "not json");
        takePhoto(main, 640, 480);
        waitFor("the cloud toast", () -> "未识别出人脸~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // takePhoto already took each camera intent off the queue, so null means neither failure
        // opened another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
