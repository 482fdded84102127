package com.lannotix.nowatermark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.ApiServer;

/**
 * The Android host's part for the tests and the start command: the API server stand-in on
 * loopback (the app's base-URL setting points at it), starting activities the way the system
 * does, running the main looper while the app's network threads work, and screenshots.
 */
public final class AppHost {
    public static ApiServer server;
    private static Application startedIn;

    private AppHost() {
    }

    /**
     * Starts the server stand-in once per sandbox and points the app at it; call before the app
     * boots (@BeforeClass). Each Robolectric sandbox (e.g. another graphics mode) has its own
     * AppHost and server, while the base-URL property is JVM-wide, so it is set each time.
     */
    public static synchronized ApiServer startServer() throws Exception {
        if (server == null) {
            server = new ApiServer();
            server.start();
        }
        System.setProperty("nowatermark.api.base_url", server.baseUrl());
        return server;
    }

    /**
     * The host's part for FileDownloader (call in @Before): free space for every path, and the
     * download service that Android would start for the app.
     */
    public static void fileDownloaderHost() {
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    /** Opens the main screen of a user who has been through the walkthrough. */
    public static MainActivity openMain() throws Exception {
        PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        Application app = RuntimeEnvironment.getApplication();
        return (MainActivity) start(new Intent(app, MainActivity.class));
    }

    /** Opens the main screen as a returning user reaches it: launcher, splash (which loads the server's config), main. */
    public static MainActivity launchMain() throws Exception {
        PrefsManager.getInstance().putStringPref(AppConstants.FIRST_USE_FLAG, AppConstants.FIRST_USE_FLAG);
        List<Activity> reached = launch(8_000);
        return (MainActivity) reached.get(reached.size() - 1);
    }

    /** Runs the main looper for the given simulated time, in small steps, while other threads work. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs as {@link #run} until the condition holds or maxMillis pass; returns the condition. */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 50) {
            run(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Starts the manifest's launcher activity and then every activity the app starts, as the
     * system would, until no new one comes for {@code quietMillis}. Saves a screenshot of each
     * before the next comes; returns them in order.
     */
    public static List<Activity> launch(long quietMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), quietMillis);
    }

    /** Starts the activity of the intent (none when null: the next one the app has started) and follows on as {@link #launch}. */
    public static List<Activity> follow(Intent intent, long quietMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        List<Activity> reached = new ArrayList<>();
        while (intent != null) {
            Activity activity = start(intent);
            reached.add(activity);
            intent = null;
            for (long t = 0; t < quietMillis && intent == null; t += 100) {
                run(100);
                intent = shadowOf(app).getNextStartedActivity();
            }
            screenshot(activity, reached.size() + "-" + activity.getClass().getSimpleName());
        }
        return reached;
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) throws Exception {
        return startControlled(intent).get();
    }

    /** As {@link #start}, returning the controller that takes the activity on through its lifecycle. */
    public static ActivityController<? extends Activity> startControlled(Intent intent) throws Exception {
        if (startedIn != RuntimeEnvironment.getApplication()) {
            startedIn = RuntimeEnvironment.getApplication();
            forgetEarlierTests();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        run(200);
        return controller;
    }

    /**
     * On a device each test's app would end with its process. Here EventBus and FileProvider's
     * paths are statics that outlive a test: an earlier test's screens would answer this test's
     * events, and its app folders are gone. So each test gets a new default bus and paths.
     */
    private static void forgetEarlierTests() throws Exception {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        Field pathsCache = FileProvider.class.getDeclaredField("sCache");
        pathsCache.setAccessible(true);
        ((Map<?, ?>) pathsCache.get(null)).clear();
    }

    /** Saves a PNG of the activity's window under target/screens/. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
