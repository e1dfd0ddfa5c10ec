/*
 * Checks the home screen after start: its two main buttons, a background image that loads later,
 * and the update alert driven by AndroidVersion.json in the cloud data.
 */
package com.teldarex.makeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.teldarex.makeface.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startShowsButtonsAndOffersANewerVersion() {
        MainActivity main = startMain();
        assertNotNull(app().getDaoSession());
        assertNotNull(withText(main.getWindow().getDecorView(), "制作表情"));
        assertNotNull(withText(main.getWindow().getDecorView(), "我的制作"));
        waitFor("the background", () -> ((ImageView) main.findViewById(R.id.iv_bg)).getDrawable() != null);

        // With the seed data, the alert offers 1.1 with its release notes, and 去下载 opens the
        // download link with ACTION_VIEW.
        waitFor("the update alert", () -> inDialogs("检测到新版本:1.1") != null);
        assertNotNull(inDialogs("新增表情模板,修复已知问题"));
        click(inDialogs("去下载"));
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.makeface.example/makeface-1.1.apk", download.getDataString());
    }

    @Test
    public void noAlertWithoutANewerVersion() throws Exception {
        // Neither a 1.0 entry nor an empty list may give an alert; inDialogs returns null when no
        // showing dialog has 去下载.
        cloudData("AndroidVersion.json", "[{\"versionName\": \"1.0\", \"versionCode\": 1, \"versionContent\": \"\", \"downloadLink\": \"x\"}]");
        startMain();
        assertNull(inDialogs("去下载"));

        cloudData("AndroidVersion.json", "[]");
        startMain();
        assertNull(inDialogs("去下载"));
    }
}
