// Stand-in for MVPArms' app manager (com.jess.arms.base, obfuscated here as a_2), written from this project's callers.
package com.jess.arms.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the app's live activities (the base Application reports them) and closes them all.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final List<Activity> activities = new ArrayList<>();

    private a_2() {
    }

    /** The single instance. */
    public static a_2 c() {
        return INSTANCE;
    }

    /** Exits the app: finishes every live activity. */
    public void b() {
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
