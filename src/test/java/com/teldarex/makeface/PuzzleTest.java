/*
 * Checks the 制作表情拼图 action of the make-face sheet. It opens a web page named in the cloud data's
 * Config.json, and when that file cannot be parsed it toasts and starts nothing.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teldarex.makeface.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PuzzleTest extends AppTest {

    @Test
    public void puzzleEntryOpensTheConfiguredPage() {
        Intent page = nextStarted(openPuzzle());
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://puzzle.makeface.example/", page.getDataString());
    }

    @Test
    public void failedQueryShowsItsToast() throws Exception {
        // A truncated JSON object makes the config query fail.
        cloudData("Config.json", "{");
        MainActivity main = openPuzzle();
        waitFor("the toast", () -> "请求网络失败~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static MainActivity openPuzzle() {
        MainActivity main = startMain();
        choose(main, "制作表情拼图");
        return main;
    }
}
