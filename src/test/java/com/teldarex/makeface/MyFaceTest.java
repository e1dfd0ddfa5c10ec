/*
 * Covers the 我的制作 list and its detail page, using rows inserted straight into the database. One
 * original gets five results and one gets none. The list shows only the original that has results,
 * and by the time it shows, the original count has dropped to 1. Opening a row passes that
 * original's id to the detail page, which lists all five results.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.teldarex.makeface.activity.MainActivity;
import com.teldarex.makeface.activity.MyFaceActivity;
import com.teldarex.makeface.activity.MyFaceDetailActivity;
import com.teldarex.makeface.bean.DaoSession;
import com.teldarex.makeface.bean.OriginalImgTable;
import com.teldarex.makeface.bean.ResultImgTable;
import com.teldarex.makeface.utils.BitmapUtils;

import org.junit.Test;

public class MyFaceTest extends AppTest {

    @Test
    public void creationsListAndOpenTheirDetail() {
        DaoSession dao = app().getDaoSession();
        // One small PNG serves as every stored image; its content is never checked.
        byte[] png = BitmapUtils.bitmapToBytes(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        OriginalImgTable withResults = new OriginalImgTable(null, png, "/photos/a.jpg");
        dao.getOriginalImgTableDao().insert(withResults);
        // This second original gets no results, and once the list is open only one original
        // remains in the table.
        dao.getOriginalImgTableDao().insert(new OriginalImgTable(null, png, "/photos/b.jpg"));
        for (int i = 0; i < 5; i++) {
            dao.getResultImgTableDao().insert(new ResultImgTable(null, withResults.getId(), png, "result" + i));
        }

        MainActivity main = startMain();
        click(main.findViewById(R.id.rbtn_myface));
        MyFaceActivity myFace = start(MyFaceActivity.class, nextStarted(main));
        assertEquals(1, list(myFace).getAdapter().getItemCount());
        assertEquals(1, dao.getOriginalImgTableDao().count());
        View row = list(myFace).getChildAt(0);
        // Each of the row's four result thumbnails must hold a drawable.
        for (int id : new int[]{R.id.iv_result0, R.id.iv_result1, R.id.iv_result2, R.id.iv_result3}) {
            assertNotNull(((ImageView) row.findViewById(id)).getDrawable());
        }
        assertEquals(View.GONE, myFace.findViewById(R.id.iv_noface).getVisibility());

        click(row);
        Intent detailIntent = nextStarted(myFace);
        // The row click carries the original's database id as originalTabId; -1 appears only if
        // the extra is missing.
        assertEquals(withResults.getId().longValue(), detailIntent.getLongExtra("originalTabId", -1));
        MyFaceDetailActivity detail = start(MyFaceDetailActivity.class, detailIntent);
        assertEquals(5, list(detail).getAdapter().getItemCount());
        // The left menu icon finishes the detail page and then the list.
        click(detail.findViewById(R.id.iv_menu_left));
        assertTrue(detail.isFinishing());
        click(myFace.findViewById(R.id.iv_menu_left));
        assertTrue(myFace.isFinishing());
    }

    @Test
    public void noCreationsShowsTheEmptyImage() {
        MyFaceActivity myFace = start(MyFaceActivity.class, new Intent(app(), MyFaceActivity.class));
        // With an empty database, the list shows the empty image.
        assertEquals(View.VISIBLE, myFace.findViewById(R.id.iv_noface).getVisibility());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler);
    }
}
