package com.teldarex.makeface;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldarex.makeface.activity.GenerateFaceActivity;
import com.teldarex.makeface.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Runs the app under Robolectric as a user would, on the cloud stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final String CLOUD_DATA = "makeface.cloud.data";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void installApp() {
        // INTERNET is a normal permission: a device grants it when the app is installed.
        grant(Manifest.permission.INTERNET);
    }

    @After
    public void seedData() {
        System.clearProperty(CLOUD_DATA);
    }

    static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    static void grant(String permission) {
        shadowOf(app()).grantPermissions(permission);
    }

    /** Points the cloud stand-in at a copy of its seed data in which each named file has the given text. */
    void cloudData(String... namesAndTexts) throws IOException {
        Path seed = new File("stubs/cloud-data").toPath();
        Path copy = tmp.newFolder().toPath();
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (!file.equals(seed)) {
                    Files.copy(file, copy.resolve(seed.relativize(file).toString()));
                }
            }
        }
        for (int i = 0; i < namesAndTexts.length; i += 2) {
            Files.write(copy.resolve(namesAndTexts[i]), namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty(CLOUD_DATA, copy.toString());
    }

    /** Runs the main looper, with time passing, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            pass(5);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Lets pending background work and its answers finish. */
    static void settle() {
        for (int i = 0; i < 60; i++) {
            pass(15);
        }
    }

    /** Runs the main looper through 20 ms, then gives other threads the given time. */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        return activity;
    }

    static MainActivity startMain() {
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // ButterKnife re-enables its click listeners on the next pass of the looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this text in the window of the newest showing dialog that has one, or null. */
    static View inDialogs(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            View view = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void writeJpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** 制作表情, then the action with this text in its sheet. */
    static void choose(MainActivity main, String action) {
        click(main.findViewById(R.id.rbtn_makeface));
        click(inDialogs(action));
    }

    /** 制作表情 → 相机, the camera writing a width x height JPEG; returns the camera's intent. */
    static Intent takePhoto(MainActivity main, int width, int height) throws IOException {
        choose(main, "相机");
        Intent camera = shadowOf(main).getNextStartedActivity();
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), width, height);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        return camera;
    }

    /** The sticker screen as the app opens it for a camera photo, its first page rendered. */
    static GenerateFaceActivity stickerScreen() throws IOException {
        grant(Manifest.permission.CAMERA);
        MainActivity main = startMain();
        takePhoto(main, 640, 480);
        GenerateFaceActivity generate = start(GenerateFaceActivity.class, nextStarted(main));
        waitFor("the previews", () -> previews(generate).getAdapter().getItemCount() >= 2);
        return generate;
    }

    /** The width and height of the image in the file. */
    static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds;
    }

    static RecyclerView previews(Activity activity) {
        return activity.findViewById(R.id.swipe_target);
    }

    /** Flings the list down, as a user at its end would, until the toast shows. */
    static void scrollUntilToast(RecyclerView list, String toast) {
        waitFor(toast, () -> {
            list.smoothScrollBy(0, 2000);
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Waits for the activity to start another one and returns the intent it used. */
    static Intent nextStarted(Activity activity) {
        waitFor("an activity to start", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
