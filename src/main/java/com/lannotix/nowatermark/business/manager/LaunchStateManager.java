/*
 * Reports whether the app is on its first launch, judged by whether a user token has been saved,
 * through a lazily created shared instance.
 */
package com.lannotix.nowatermark.business.manager;

import com.lannotix.nowatermark.constant.AppConstants;
import com.lannotix.nowatermark.utils.PrefsManager;

public class LaunchStateManager {

    private static LaunchStateManager instance;

    public static LaunchStateManager getInstance() {
        if (instance == null) {
            synchronized (LaunchStateManager.class) {
                if (instance == null) {
                    instance = new LaunchStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true while no token is stored under USER_TOKEN_KEY, because the lookup's default is
     * null.
     */
    public boolean isFirstLaunch() {
        String token = PrefsManager.getInstance().getStringPref(AppConstants.USER_TOKEN_KEY, null);
        return token == null;
    }


}
