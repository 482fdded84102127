// Stand-in for MVPArms' app manager (com.jess.arms.base), written from this project's callers.
package com.jess.arms.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's live activities (the base Application reports them) and closes them all.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    /** The single instance. */
    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Exits the app: finishes every live activity. */
    public void appExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    void add(Activity activity) {
        activities.add(activity);
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }
}
