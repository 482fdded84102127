/*
 * Launches the app's screens. Each start method builds an explicit intent through createIntent,
 * adds the extras that screen reads under fixed string keys, and starts it from the given context.
 * The single instance is created lazily and holds no state. Most methods declare throws Throwable,
 * so callers must catch or rethrow it.
 */
package com.lannotix.nowatermark.business.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lannotix.nowatermark.business.activity.AaccessForbiddenAppActivity;
import com.lannotix.nowatermark.business.activity.MainActivity;
import com.lannotix.nowatermark.business.activity.SettingsActivity;
import com.lannotix.nowatermark.business.activity.SuperVideoPlayerActivity;
import com.lannotix.nowatermark.business.activity.VideoDownloadSuccessActivity;
import com.lannotix.nowatermark.business.activity.WebUrlActivity;
import com.lannotix.nowatermark.business.activity.WelcomeActivity;
import com.lannotix.nowatermark.business.bean.WmVideoInfo;

/**
 * Activity跳转管理类 保持单例
 */
public class ActivityNavigator {

    /**
     * Set once by getInstance and never cleared, so every caller shares this object.
     */
    private static ActivityNavigator instance;

    /**
     * Checks for null before taking the lock to keep later calls cheap, and again inside it so two
     * threads racing on first use still create one instance.
     */
    public static ActivityNavigator getInstance() {
        if (instance == null) {
            synchronized (ActivityNavigator.class) {
                if (instance == null) {
                    instance = new ActivityNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * Every intent gets FLAG_ACTIVITY_NEW_TASK, so callers may pass any Context, including the
     * application context. A later setFlags call replaces all flags rather than adding to them
     * (the player, started for a result, clears them).
     */
    private static Intent createIntent(@NonNull Context context, Class<?> cls) throws Throwable{

        Intent i = new Intent(context, cls);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //比较少用在特殊场合，不用Activity的上下文，直接在Service或Broadcast执行startActivity()时。
        return i;
    }

    /**
     * The body is empty, so calling this changes nothing; it only declares throws Throwable.
     */
    public void prepareLaunch(@NonNull Context context) throws Throwable{

    }

    /**
     * launchType travels as the int extra "type", so the key must match the one WelcomeActivity
     * reads.
     */
    public void startWelcomeActivity (Context context,int launchType) throws Throwable{
        Intent i = createIntent(context, WelcomeActivity.class);
        i.putExtra("type", launchType);
        context.startActivity(i);
    }

    public void startMainActivity(@NonNull Context context) throws Throwable{
        context.startActivity(createIntent(context, MainActivity.class));
    }
    /**
     * Finishes the activity directly, with no intent or flags involved.
     */
    public void finishActivity(@NonNull Activity activity ){
        activity.finish();
    }

    /**
     * The caller must be an Activity because the result comes back to its onActivityResult under
     * request code 12321, the only launch here started for a result. url may be null, while name
     * and cover are marked non-null.
     */
    public void startSuperVideoPlayerActivity(@NonNull Activity activity, String url, @NonNull String name, @NonNull String cover,int videoType) throws Throwable{
        final Intent i = createIntent(activity, SuperVideoPlayerActivity.class);
        i.setFlags(0); // Started for a result from an activity: a new task would cancel the result at once.
        i.putExtra("url", url);
        i.putExtra("name", name);
        i.putExtra("cover", cover);
        i.putExtra("type",videoType);
        activity.startActivityForResult(i, 12321);
    }

    public void startWebUrlActivity(Context context, String url, String title) throws Throwable{
        final Intent i = createIntent(context, WebUrlActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        context.startActivity(i);
    }
    /**
     * Opens the same WebUrlActivity as startWebUrlActivity with the same url and title keys, plus
     * three more keys: isLogin, taskType and orderId.
     */
    public void startTiktokWebActivity(Context context, String url, String title, boolean isLogin, int taskType, String orderId) throws Throwable{
        final Intent i = createIntent(context, WebUrlActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        i.putExtra("isLogin", isLogin);
        i.putExtra("taskType", taskType);
        i.putExtra("orderId", orderId);
        context.startActivity(i);
    }

    /**
     * The setFlags call below sets the same NEW_TASK flag that createIntent already set, so the
     * flags do not change. wmVideoInfo goes under "videoDownloaded", and putExtra accepts it only
     * because WmVideoInfo is Parcelable or Serializable. The download type uses its own key
     * "downloadType", not the "type" key the player uses.
     */
    public void startVideoDownloadSuccessActivity(@NonNull Activity activity, String url, @NonNull String name, @NonNull String cover,int downloadType, WmVideoInfo wmVideoInfo) throws Throwable{
        final Intent i = createIntent(activity, VideoDownloadSuccessActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //比较少用在特殊场合，不用Activity的上下文，直接在Service或Broadcast执行startActivity()时。
        i.putExtra("url", url);
        i.putExtra("name", name);
        i.putExtra("cover", cover);
        i.putExtra("downloadType", downloadType);
        i.putExtra("videoDownloaded", wmVideoInfo);
        activity.startActivity(i);
    }

    public void startSettingsActivity(@NonNull Context context)  throws Throwable{
        context.startActivity(createIntent(context, SettingsActivity.class));
    }

    /**
     * Carries no extras, so the screen gets only the NEW_TASK flag from createIntent.
     */
    public void startAccessForbiddenActivity(Context context) throws Throwable{
        context.startActivity(createIntent(context, AaccessForbiddenAppActivity.class));
    }
}
