package com.lannotix.nowatermark.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * Downloads files with FileDownloader (set up in HfbApplication). Callbacks come on the main
 * thread.
 */
public class Downloader {
    private static Downloader instance;

    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public interface DownloadCallback {
        void onStart();

        /**
         * filePath is the folder the file was saved in, fileName its name there, fileSize its
         * length in bytes and downTime the milliseconds the download took.
         */
        void onSuccess(String filePath, String fileName, long fileSize, long downTime);

        /**
         * error is the failure's text (an HTTP failure names its status code, e.g. 403);
         * downloadType is 1 when the file was fetched from the url, 2 from the backup address.
         */
        void onFailed(String error, int downloadType);

        /**
         * percent is the percentage done (0 while the total is unknown), fileSize the total bytes and
         * downloadingSize the bytes so far.
         */
        void onProgress(int percent, long fileSize, long downloadingSize);
    }

    /**
     * Downloads url to dirPath/fileName, creating the folder when missing. In standby mode the file
     * is fetched from backupUrl instead, when there is one: the original url goes with it as the
     * query parameter "url", so a download service behind backupUrl knows which file to send.
     */
    public void download(String backupUrl, String url, String dirPath, String fileName, DownloadCallback callback, boolean standbyMode) {
        boolean useBackup = standbyMode && !TextUtils.isEmpty(backupUrl);
        String source = useBackup ? Uri.parse(backupUrl).buildUpon().appendQueryParameter("url", url).build().toString() : url;
        int downloadType = useBackup ? 2 : 1;
        new File(dirPath).mkdirs();
        long startTime = System.currentTimeMillis();
        FileDownloader.getImpl().create(source)
                .setPath(dirPath + "/" + fileName, false)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void started(BaseDownloadTask task) {
                        callback.onStart();
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        int percent = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
                        callback.onProgress(percent, totalBytes, soFarBytes);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        long fileSize = new File(task.getTargetFilePath()).length();
                        callback.onSuccess(dirPath, fileName, fileSize, System.currentTimeMillis() - startTime);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callback.onFailed(String.valueOf(e), downloadType);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // The same file is already being downloaded by another task; this one
                        // does not run.
                        callback.onFailed("already downloading " + source, downloadType);
                    }
                })
                .start();
    }
}
