/*
 * Exercises the sticker screen that a camera photo opens, starting each test from stickerScreen,
 * which waits for at least two previews. The first test pages the preview grid against custom
 * cloud data, including a failing page and recovery. It then checks that moving the brightness bar
 * redraws every visible preview and that a save records the new brightness. The second test covers
 * the per-sticker dialog, which browses to neighbouring results and saves each result to the
 * database only once.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.teldarex.makeface.activity.GenerateFaceActivity;
import com.teldarex.makeface.bean.DaoSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class GenerateFaceTest extends AppTest {

    @Test
    public void previewsPageOnAndFollowTheBrightness() throws Exception {
        // 21 template groups: a first page of 20 stickers and a second page of one.
        StringBuilder groups = new StringBuilder("[");
        StringBuilder faces = new StringBuilder("[");
        // Builds 21 groups, each with one template that shares the same photo and face points;
        // needFlipHorizontal is true for even i, so only the group count decides how many previews
        // exist.
        for (int i = 1; i <= 21; i++) {
            // Leaving out the comma before the first element keeps both arrays valid JSON.
            String comma = i > 1 ? "," : "";
            groups.append(comma).append("{\"objectId\": \"group").append(i).append("\", \"needFlipHorizontal\": ").append(i % 2 == 0).append('}');
            faces.append(comma).append("{\"objectId\": \"t").append(i).append("\", \"group\": \"group").append(i)
                    .append("\", \"photo\": \"templates/g1_a.png\", \"faceStructure\": {\"leftEye\": {\"x\": 100, \"y\": 95},")
                    .append(" \"rightEye\": {\"x\": 140, \"y\": 95}, \"mouthLeft\": {\"x\": 106, \"y\": 140}}}");
        }
        String[] data = {"FeelingFaceGroup.json", groups + "]", "FeelingFace.json", faces + "]"};
        cloudData(data);
        GenerateFaceActivity generate = stickerScreen();
        RecyclerView grid = previews(generate);
        // Flinging past the end loads the second page of one sticker and then hits the 没有数据了
        // toast, leaving 21 previews.
        scrollUntilToast(grid, "没有数据了");
        assertEquals(21, grid.getAdapter().getItemCount());
        // A truncated group list makes the next load fail with 未识别出人脸~; restoring the data shows
        // that paging recovers and again ends at 没有数据了.
        cloudData("FeelingFaceGroup.json", "[");
        scrollUntilToast(grid, "未识别出人脸~");
        cloudData(data);
        scrollUntilToast(grid, "没有数据了");

        // Back at the top and settled, so the same visible previews are compared before and after
        // the brightness change.
        grid.scrollToPosition(0);
        settle();
        List<Bitmap> before = shown(grid);
        SeekBar seekBar = (SeekBar) generate.findViewById(R.id.seekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // The listener is driven directly: progress 200 flagged as coming from the user, then the
        // stop-tracking callback that ends the drag.
        listener.onProgressChanged(seekBar, 200, true);
        listener.onStopTrackingTouch(seekBar);
        settle();
        List<Bitmap> after = shown(grid);
        assertEquals(before.size(), after.size());
        for (int i = 0; i < before.size(); i++) {
            // assertNotSame requires a new Bitmap object in every visible slot, so redrawing into
            // the old bitmap would not pass.
            assertNotSame(before.get(i), after.get(i));
        }
        // Saved under the brightness it now shows: 127 + 200.
        click(grid.getChildAt(0));
        click(inDialogs("保存"));
        assertTrue(app().getDaoSession().getResultImgTableDao().loadAll().get(0).getName().endsWith("327.png"));
    }

    @Test
    public void dialogBrowsesAndSavesEachResultOnce() throws Exception {
        GenerateFaceActivity generate = stickerScreen();
        RecyclerView grid = previews(generate);
        click(grid.getChildAt(0));
        View left = inDialogs("上一张");
        View right = inDialogs("下一张");
        // With the default two stickers, the first has no previous one and one step right reaches
        // the last, so the arrows swap visibility.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        click(right);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());

        DaoSession dao = app().getDaoSession();
        click(inDialogs("保存"));
        assertEquals("保存成功,请返回主页到我的制作中查看", ShadowToast.getTextOfLatestToast());
        // Saving closes the dialog, so its arrows are no longer shown.
        assertFalse(left.isShown());
        click(grid.getChildAt(1));
        click(inDialogs("保存"));
        // Preview 1 is the result already saved after browsing right, so saving it again only
        // toasts and the result count stays 1.
        assertEquals("已经保存过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getResultImgTableDao().count());

        click(grid.getChildAt(0));
        click(inDialogs("保存"));
        // Saving preview 0 adds a second result but no second original, since both results come
        // from the same photo.
        assertEquals(1, dao.getOriginalImgTableDao().count());
        assertEquals(2, dao.getResultImgTableDao().count());
    }

    /**
     * Collects the bitmap each attached child shows, so only rows laid out right now are included,
     * not every adapter item.
     */
    private static List<Bitmap> shown(RecyclerView grid) {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            bitmaps.add(((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap());
        }
        return bitmaps;
    }
}
