/*
 * Checks the album flow from the main screen. With storage granted, picking a picture in the
 * selector opens GenerateFaceActivity on the chosen file. Without the permission, or when the pick
 * is cancelled, nothing is started.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import com.teldarex.makeface.activity.GenerateFaceActivity;
import com.teldarex.makeface.activity.MainActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AlbumTest extends AppTest {

    @Test
    public void pickedPictureOpensTheStickerScreen() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Two pictures of different widths, so the width check at the end shows which one was
        // picked.
        writeJpeg(new File(pictures, "a.jpg"), 300, 300);
        writeJpeg(new File(pictures, "b.jpg"), 500, 250);
        MainActivity main = openAlbum();
        Intent pick = shadowOf(main).getNextStartedActivity();
        ImageSelectorActivity selector = start(ImageSelectorActivity.class, pick);
        ViewGroup scrollView = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup pictureList = (ViewGroup) scrollView.getChildAt(0);
        // The list inside the selector's scroll view must hold three entries.
        assertEquals(3, pictureList.getChildCount());
        // Index 2 must be b.jpg, since only its 500-pixel width passes the final check.
        click(pictureList.getChildAt(2));
        // Hands the selector's result code and data back to the main screen, as the system would
        // on return.
        shadowOf(main).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Intent generate = nextStarted(main);
        assertEquals(GenerateFaceActivity.class.getName(), generate.getComponent().getClassName());
        assertEquals(500, bounds(generate.getStringExtra("uploadFileAbsolutePath")).outWidth);
    }

    @Test
    public void deniedStorageOrNoPickChangesNothing() {
        MainActivity main = openAlbum();
        // Without the storage permission, opening the album starts nothing and shows the
        // permission tip.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.permissiontip), ShadowToast.getTextOfLatestToast());

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(main, "相册");
        // A cancelled pick with no data must leave the main screen where it was.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static MainActivity openAlbum() {
        MainActivity main = startMain();
        choose(main, "相册");
        return main;
    }
}
