/*
 * Starts Android share choosers for text, a list of images, or a single audio, image or video
 * file. The file variants check that the path exists and wrap the file in a FileProvider content
 * URI on API 24 and later, or a file URI before that. They then set a MIME type and show a chooser
 * only if some app can take the intent, returning one of two int codes. Audio and video shares
 * also raise the application's daily action count.
 */
package com.lannotix.nowatermark.business.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lannotix.nowatermark.app.HfbApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareUtils {

    /**
     * Maps a dot-prefixed lowercase extension to a MIME type; it is filled once in the static
     * block, and this class reads it only for ".jpg" and ".mp4".
     */
    private static HashMap<String, String> mimeTypes = new HashMap<>();


    private static ShareUtils instance;

    /**
     * Lazily creates one shared instance for the instance methods; the static share methods do not
     * need it.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            synchronized (ShareUtils.class) {
                if (instance == null) {
                    instance = new ShareUtils();
                }
            }
        }
        return instance;
    }

    static {
        // Keys are case-sensitive and include the leading dot, so a lookup for "JPG" or "jpg"
        // finds nothing and get returns null.
        mimeTypes.put(".3gp", "video/3gpp");
        mimeTypes.put(".apk", "application/vnd.android.package-archive");
        mimeTypes.put(".asf", "video/x-ms-asf");
        mimeTypes.put(".avi", "video/x-msvideo");
        mimeTypes.put(".bin", "application/octet-stream");
        mimeTypes.put(".bmp", "image/bmp");
        mimeTypes.put(".c", "text/plain");
        mimeTypes.put(".class", "application/octet-stream");
        mimeTypes.put(".conf", "text/plain");
        mimeTypes.put(".cpp", "text/plain");
        mimeTypes.put(".doc", "application/msword");
        mimeTypes.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.put(".xls", "application/vnd.ms-excel");
        mimeTypes.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.put(".exe", "application/octet-stream");
        mimeTypes.put(".gif", "image/gif");
        mimeTypes.put(".gtar", "application/x-gtar");
        mimeTypes.put(".gz", "application/x-gzip");
        mimeTypes.put(".h", "text/plain");
        mimeTypes.put(".htm", "text/html");
        mimeTypes.put(".html", "text/html");
        mimeTypes.put(".jar", "application/java-archive");
        mimeTypes.put(".java", "text/plain");
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".js", "application/x-javascript");
        mimeTypes.put(".log", "text/plain");
        mimeTypes.put(".m3u", "audio/x-mpegurl");
        mimeTypes.put(".m4a", "audio/mp4a-latm");
        mimeTypes.put(".m4b", "audio/mp4a-latm");
        mimeTypes.put(".m4p", "audio/mp4a-latm");
        mimeTypes.put(".m4u", "video/vnd.mpegurl");
        mimeTypes.put(".m4v", "video/x-m4v");
        mimeTypes.put(".mov", "video/quicktime");
        mimeTypes.put(".mp2", "audio/x-mpeg");
        mimeTypes.put(".mp3", "audio/x-mpeg");
        mimeTypes.put(".mp4", "video/mp4");
        mimeTypes.put(".mpc", "application/vnd.mpohun.certificate");
        mimeTypes.put(".mpe", "video/mpeg");
        mimeTypes.put(".mpeg", "video/mpeg");
        mimeTypes.put(".mpg", "video/mpeg");
        mimeTypes.put(".mpg4", "video/mp4");
        mimeTypes.put(".mpga", "audio/mpeg");
        mimeTypes.put(".msg", "application/vnd.ms-outlook");
        mimeTypes.put(".ogg", "audio/ogg");
        mimeTypes.put(".pdf", "application/pdf");
        mimeTypes.put(".png", "image/png");
        mimeTypes.put(".pps", "application/vnd.ms-powerpoint");
        mimeTypes.put(".ppt", "application/vnd.ms-powerpoint");
        mimeTypes.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mimeTypes.put(".prop", "text/plain");
        mimeTypes.put(".rc", "text/plain");
        mimeTypes.put(".rmvb", "audio/x-pn-realaudio");
        mimeTypes.put(".rtf", "application/rtf");
        mimeTypes.put(".sh", "text/plain");
        mimeTypes.put(".tar", "application/x-tar");
        mimeTypes.put(".tgz", "application/x-compressed");
        mimeTypes.put(".txt", "text/plain");
        mimeTypes.put(".wav", "audio/x-wav");
        mimeTypes.put(".wma", "audio/x-ms-wma");
        mimeTypes.put(".wmv", "audio/x-ms-wmv");
        mimeTypes.put(".wps", "application/vnd.ms-works");
        mimeTypes.put(".xml", "text/plain");
        mimeTypes.put(".z", "application/x-compress");
        mimeTypes.put(".zip", "application/x-zip-compressed");
        mimeTypes.put("", "*/*");
    }

    /**
     * Sends the string as plain text through a chooser titled dialogTitle; exceptions from
     * startActivity propagate to the caller.
     */
    public void shareText(Context context, String url, String dialogTitle) throws Throwable {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TEXT", url);
        // On the chooser, the intent that is started, so it can be started from a non-Activity
        // context such as the application.
        context.startActivity(Intent.createChooser(shareIntent, dialogTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static final String jpegMimeType = "image/jpeg";

    /**
     * Shares all URIs in one ACTION_SEND_MULTIPLE intent typed image/jpeg. The chooser gets no
     * FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
     */
    public void shareMultipleImages(Context context, ArrayList<Uri> imageUris, String dialogTitle) throws Throwable {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType(jpegMimeType);
        context.startActivity(Intent.createChooser(shareIntent, "多图文件分享"));
    }

    /**
     * The daily action count is raised before the existence check, so a missing file still counts
     * once and returns fileNotFoundCode.
     */
    public static int shareAudio(Context context, String filePath, String title) throws Throwable {
        HfbApplication.getInstance().addDailyActionCount(1);
        File file = new File(filePath);
        if (!file.exists()) {
            return fileNotFoundCode;
        }

        Intent share = new Intent("android.intent.action.SEND");
        // From API 24 on, passing a file URI to another app throws FileUriExposedException, so a
        // content URI is used instead. Its authority must match a FileProvider declared for this
        // package, or getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".utils.fileProvider", file);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the chosen app read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        share.setType("audio/x-mpeg");
        Intent chooser = Intent.createChooser(share, title);
        // The check runs on the inner share intent; when no app handles it, no chooser appears but
        // shareSuccessCode is still returned.
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
        return shareSuccessCode;
    }

    /**
     * These are the result codes of shareAudio, shareImage and shareVideo: fileNotFoundCode when
     * the path does not exist, shareSuccessCode otherwise.
     */
    private static final int fileNotFoundCode = 17;
    private static final int shareSuccessCode = 18;


    /**
     * Same flow as shareAudio, but without raising the daily action count.
     */
    public static int shareImage(Context context, String filePath, String title) throws Throwable {
        File file = new File(filePath);
        if (!file.exists()) {
            return fileNotFoundCode;
        }
        Intent share = new Intent("android.intent.action.SEND");
        // setFlags replaces all flags, so it must come before the addFlags below or it would drop
        // the read grant.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".utils.fileProvider", file);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // Resolves to image/jpeg from the map, whatever the file's real extension.
        share.setType(mimeTypes.get(".jpg"));
        Intent chooser = Intent.createChooser(share, title);
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
        return shareSuccessCode;
    }

    /**
     * Same flow as shareAudio, including the daily count raised before the existence check.
     */
    public static int shareVideo(Context context, String filePath, String title) throws Throwable {
        HfbApplication.getInstance().addDailyActionCount(1);
        File file = new File(filePath);
        if (!file.exists()) {
            return fileNotFoundCode;
        }
        Intent share = new Intent("android.intent.action.SEND");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".utils.fileProvider", file);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // Resolves to video/mp4 from the map, whatever the file's real extension.
        share.setType(mimeTypes.get(".mp4"));
        Intent chooser = Intent.createChooser(share, title);
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
        return shareSuccessCode;
    }

}
