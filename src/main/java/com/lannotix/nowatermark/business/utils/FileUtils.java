package com.lannotix.nowatermark.business.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Downloaded files: their size as text, a video's length, copying them into the shared gallery
 * (Android 10 and later) and opening them in other apps.
 */
public class FileUtils {

    /**
     * A byte count as text: "512B", "1.50KB", "2.25MB", "1.00GB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The length of the video at path in whole seconds; 0 when the file does not tell.
     */
    public static long getVideoDuration(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration) / 1000;
        } finally {
            retriever.release();
        }
    }

    /**
     * Copies the image at path into the shared Pictures folder.
     */
    public static void insertImageToGallery(Context context, String path) throws IOException {
        insertToGallery(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", Environment.DIRECTORY_PICTURES, -1);
    }

    /**
     * Copies the video at path into the shared Movies folder; duration is in seconds.
     */
    public static void insertVideoToGallery(Context context, String path, long duration) throws IOException {
        insertToGallery(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", Environment.DIRECTORY_MOVIES, duration);
    }

    /**
     * Copies the audio file at path into the shared Music folder; duration is in seconds.
     */
    public static void addMediaToGallery(Context context, String path, long duration) throws IOException {
        insertToGallery(context, path, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", Environment.DIRECTORY_MUSIC, duration);
    }

    /**
     * Adds a MediaStore entry (pending until the bytes are in), copies the file into it, then
     * publishes it. A negative duration is left out.
     */
    private static void insertToGallery(Context context, String path, Uri collection, String mimeType, String directory, long duration) throws IOException {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        if (duration >= 0) {
            values.put(MediaStore.MediaColumns.DURATION, duration * 1000);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + path);
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        ContentValues done = new ContentValues();
        done.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, done, null, null);
    }

    /**
     * Opens the file (or folder) at path in an app that can show it.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        open(context, file, mimeType == null ? "*/*" : mimeType);
    }

    /**
     * Opens the folder at path in a file manager.
     */
    public static void openFolder(Context context, String path) {
        open(context, new File(path), "resource/folder");
    }

    private static void open(Context context, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".utils.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
