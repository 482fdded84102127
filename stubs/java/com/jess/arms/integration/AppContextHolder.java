// Stand-in for an MVPArms helper in com.jess.arms.integration, written from this project's callers.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds the Application for code that has no context of its own, and opens the mail composer.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Application application;

    private AppContextHolder() {
    }

    /** The single instance. */
    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** Called by the base Application ({@link com.jess.arms.base.BaseApplication}) as soon as it has a base context. */
    public void init(Application application) {
        this.application = application;
    }

    /** The application context. */
    public Context getContext() {
        return application;
    }

    /** Opens an e-mail composer with the given subject and text. */
    public static void sendEmail(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }
}
