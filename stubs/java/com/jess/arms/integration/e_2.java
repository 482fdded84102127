// Stand-in for an MVPArms helper in com.jess.arms.integration (obfuscated here as e_2), written from this project's callers.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds the Application for code that has no context of its own, and opens the mail composer.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private Application application;

    private e_2() {
    }

    /** The single instance. */
    public static e_2 i() {
        return INSTANCE;
    }

    /** Called by the base Application ({@link com.jess.arms.base.d_2}) as soon as it has a base context. */
    public void init(Application application) {
        this.application = application;
    }

    /** The application context. */
    public Context j() {
        return application;
    }

    /** Opens an e-mail composer with the given subject and text. */
    public static void y(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }
}
