/*
 * Each test starts from the launcher with fresh preferences, so a launch without the first-use
 * flag takes the walkthrough path. The second test completes the walkthrough itself to set that
 * flag before launching again. Screens are followed through AppHost.launch with an 8 s quiet time,
 * which gives the splash room to load the config and open the next screen.
 */
package com.lannotix.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SplashActivity;
import com.lannotix.nowatermark.business.activity.WelcomeActivity;
import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): boots the app from the manifest with the server stand-in, starts the
 * launcher activity and follows the screens it opens, printing each and saving its PNG under
 * target/screens/. A first launch shows the splash, then the walkthrough; the next launch the
 * splash, then the main screen with the home tab's link input and Download button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Runs before the first test's application is created, so the app boots against the local
     * server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer();
    }

    /**
     * Prints each reached class as it goes, so a run lists the screens even when a later assertion
     * fails.
     */
    private static List<String> names(List<Activity> activities) {
        List<String> names = new ArrayList<>();
        for (Activity activity : activities) {
            names.add(activity.getClass().getSimpleName());
            System.out.println("reached: " + activity.getClass().getName());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchShowsSplashThenWalkthrough() throws Exception {
        List<String> reached = names(AppHost.launch(8_000));
        // Index 0 is the splash the launcher started, and index 1 is the first screen it opened.
        assertEquals(SplashActivity.class.getSimpleName(), reached.get(0));
        assertEquals(WelcomeActivity.class.getSimpleName(), reached.get(1));
    }

    @Test
    public void walkthroughEndsOnMainAndNextLaunchShowsSplashThenMain() throws Exception {
        // The walkthrough is the second screen of a first launch.
        Activity welcome = AppHost.launch(8_000).get(1);
        // The walkthrough hides its tool view, and each Next button moves the explanation text on
        // by one step.
        assertEquals(View.GONE, welcome.findViewById(R.id.tool).getVisibility());
        assertEquals(welcome.getString(R.string.welcome_explain_01), text(welcome, R.id.tv_explain));
        welcome.findViewById(R.id.tv_next1).performClick();
        assertEquals(welcome.getString(R.string.welcome_explain_02), text(welcome, R.id.tv_explain));
        welcome.findViewById(R.id.tv_next2).performClick();
        assertEquals(welcome.getString(R.string.welcome_explain_03), text(welcome, R.id.tv_explain));
        assertEquals("Start", text(welcome, R.id.tv_next3));
        welcome.findViewById(R.id.tv_next3).performClick();
        // Start finishes the walkthrough and saves the first-use flag; follow(null) then starts
        // the main screen it queued.
        assertTrue(welcome.isFinishing());
        assertEquals(AppConstants.FIRST_USE_FLAG, PrefsManager.getInstance().getStringPref(AppConstants.FIRST_USE_FLAG, ""));
        assertEquals(MainActivity.class, AppHost.follow(null, 3_000).get(0).getClass());
        // The second launch finds the flag, so the splash leads on to the main screen. Screens in
        // between are allowed, hence the check on the last index.
        List<Activity> second = AppHost.launch(8_000);
        List<String> reached = names(second);
        assertEquals(SplashActivity.class.getSimpleName(), reached.get(0));
        assertEquals(MainActivity.class.getSimpleName(), reached.get(reached.size() - 1));
        Activity main = second.get(second.size() - 1);
        // isShown also needs every parent to be visible, so this proves the home tab is the one on
        // screen.
        assertTrue(main.findViewById(R.id.et_video_link).isShown());
        assertTrue(main.findViewById(R.id.tv_download).isShown());
    }
}
