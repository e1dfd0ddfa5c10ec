/*
 * Tests the edit screen that 修改 opens from a sticker's dialog. The screen lists the group's
 * templates, with a first slot for typing a caption, and returns its choice to the sticker screen
 * as an activity result. modify opens it and waits for three templates; returnTo requires the
 * screen to have finished with RESULT_OK and passes its result intent to the sticker screen
 * through receiveResult.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.teldarex.makeface.activity.GenerateFaceActivity;
import com.teldarex.makeface.activity.ModifyDocumentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ModifyDocumentTest extends AppTest {

    @Test
    public void pickedTemplateOrCaptionReplacesThePreview() throws Exception {
        GenerateFaceActivity generate = stickerScreen();

        ModifyDocumentActivity modify = modify(generate);
        View blankSlot = previews(modify).getChildAt(0);
        // Slot 0 shows the caption input and slot 1 hides it, so only the first slot takes typed
        // text.
        assertEquals(View.VISIBLE, blankSlot.findViewById(R.id.tv_input).getVisibility());
        assertEquals(View.GONE, previews(modify).getChildAt(1).findViewById(R.id.tv_input).getVisibility());
        Bitmap before = shown(generate);
        click(previews(modify).getChildAt(1));
        returnTo(generate, modify);
        assertNotSame(before, shown(generate));
        // After the template pick, the first preview holds a new bitmap object and the database
        // holds 3 results.
        assertEquals(3, app().getDaoSession().getResultImgTableDao().count());

        modify = modify(generate);
        click(previews(modify).getChildAt(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("周末愉快");
        click(inDialogs("完成"));
        before = shown(generate);
        returnTo(generate, modify);
        assertNotSame(before, shown(generate));
        // The caption adds two more results to the earlier 3, giving 5.
        assertEquals(5, app().getDaoSession().getResultImgTableDao().count());
    }

    @Test
    public void templatesPageOnUntilEmptyAndReportCloudErrors() throws Exception {
        GenerateFaceActivity generate = stickerScreen();
        ModifyDocumentActivity modify = modify(generate);
        settle();
        // Settled and reset so that a toast from the first load cannot satisfy scrollUntilToast.
        ShadowToast.reset();
        scrollUntilToast(previews(modify), "没有数据了");
        assertEquals(3, previews(modify).getAdapter().getItemCount());

        // An unparsable FeelingFace.json makes the next page fail with the network toast;
        // cloudData() with no pairs points back at an unmodified seed copy, so paging ends
        // normally again.
        cloudData("FeelingFace.json", "[");
        scrollUntilToast(previews(modify), "请求数据失败,请检查网络是否畅通~");
        cloudData();
        scrollUntilToast(previews(modify), "没有数据了");
    }

    /** 修改 in the first preview's dialog, with the group's templates loaded. */
    private static ModifyDocumentActivity modify(GenerateFaceActivity generate) {
        click(previews(generate).getChildAt(0));
        click(inDialogs("修改"));
        // getNextStartedActivity must already hold the edit screen's intent when the click's
        // looper pass ends, or start gets null.
        ModifyDocumentActivity modify = start(ModifyDocumentActivity.class, shadowOf(generate).getNextStartedActivity());
        // Three child views mean the templates have been fetched and laid out.
        waitFor("the templates", () -> previews(modify).getChildCount() == 3);
        return modify;
    }

    private static void returnTo(GenerateFaceActivity generate, ModifyDocumentActivity modify) {
        assertTrue(modify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        Intent result = shadowOf(modify).getResultIntent();
        shadowOf(generate).receiveResult(result, Activity.RESULT_OK, result);
        // Settles so that the sticker screen finishes redrawing from the result before the caller
        // compares bitmaps.
        settle();
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) previews(activity).getChildAt(0)).getDrawable()).getBitmap();
    }
}
