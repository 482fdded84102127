/*
 * Locates, sizes and empties the app's storage folders. Above Android Q both the cache dir and the
 * app root are app-internal. At or below Q they sit on external storage, and the root is a
 * tiktok_wm folder there. getCacheSizeText and clearAllCache each combine the cache dir with the
 * root, and the folder getters call ensureAppDir first so the root exists before a subfolder is
 * made under it. Deletion removes files but keeps every folder.
 */
package com.lannotix.nowatermark.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lannotix.nowatermark.app.HfbApplication;
import com.jess.arms.integration.AppContextHolder;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class CacheUtils {
    // 获取存储根目录
    public static String getStoragePath(Context context){
        // Above Q this is the internal files dir; otherwise it is the external storage root, or
        // the fixed path "/mnt/sdcard" when external storage is not mounted.
        String path=null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            path = context.getFilesDir().getAbsolutePath();
        }else {
            //判断SD卡是否可用
            boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
            if (sdCardExist) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                path = "/mnt/sdcard";
            }
        }
        return path;
    }

    public static void clearAllCache() {
        final File cacheDir = getCacheDirectory();
        deleteRecursive(cacheDir);

        // This also creates the app root dir if it is missing, then empties the app's folders in it.
        clearAppDir();
    }


    /**
     * 获取目录文件大小
     */
    public static long getFolderSize(File dir) {
        // Sums file sizes recursively. Any error, such as listFiles returning null for a missing
        // folder, ends the walk and returns the bytes counted so far, so a missing folder gives 0.
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + getFileSize(fileList[i]);
                }
            }
        } catch (Throwable e) {
        }
        return size;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) {

        long size = 0;
        try {
            // Non-files and missing paths count as 0 bytes; otherwise the size is what
            // FileInputStream.available reports.
            if (file.isFile() && file.exists()) {
                FileInputStream fis = null;
                fis = new FileInputStream(file);
                size = fis.available();
                fis.close();
            }
        } catch (Throwable e) {
        }
        return size;


    }


    /**
     * 删除目录下的文件（保留目录本身）
     * @param file 文件夹
     */
    public static void deleteRecursive(File file) {
        if (file == null){
            return;
        }
        if (!file.exists()){
            return;
        }
        if (!file.isDirectory()){
            return;
        }
        // listFiles returns null on an I/O error, which ends this call quietly.
        File[] subFiles = file.listFiles();
        if (subFiles == null){
            return;
        }
        for (int i = 0; i < subFiles.length; i++) {
            if (subFiles[i].isDirectory()) {
                deleteRecursive(subFiles[i]);
            } else {
                subFiles[i].delete();
            }
        }
    }

    /**
     * 获取系统默认的/cache目录
     */
    public static File getCacheDirectory(){
        File file;
        // Above Q the cache comes from HfbApplication; otherwise it comes from the
        // AppContextHolder context, using the external cache when storage is mounted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            file = HfbApplication.getInstance().getCacheDir();
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file=AppContextHolder.getInstance().getContext().getExternalCacheDir();
            }else {
                file=AppContextHolder.getInstance().getContext().getCacheDir();
            }
        }
        return file;
    }

    public static String getCacheSizeText() {
        long cacheSize = getFolderSize(getCacheDirectory());

        // ensureAppDir creates the root if it is missing, so its size can be read.
        String rootPath = ensureAppDir();

        long rootSrcFolderSize = getFolderSize(new File(rootPath));
        // Converts bytes to megabytes with two decimals: 1,048,576 cache bytes plus 524,288 root
        // bytes give 1.5, formatted as "1.50M".
        double bytesSize = (cacheSize+rootSrcFolderSize)/1024.0/1024.0;
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(bytesSize) + "M";
    }


    public static final String tiktokDirName = "/tiktok_wm/";

    public static String ensureAppDir() {
        File file = new File(getRootDirPath());
        if (!file.exists()) {   //判断文件夹是否存在，如果不存在，则mk
            // mkdir makes only the last folder, so the parent must already exist.
            file.mkdir();
        }

        File file11 = new File(getRootDirPath());
        if (!file11.exists()) {   //判断文件夹是否存在，如果不存在，则mkdir
            file11.mkdir();
        }
        return getRootDirPath();

    }


    public static String getRootDirPath(){
        String path=null;
        // Above Q this is the files dir itself (with its closing "/"), with no tiktok_wm subfolder.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            // At or below Q with storage mounted, this gives the external storage path followed by
            // "/tiktok_wm/". Every branch ends in "/", so callers append folder names directly.
            path = HfbApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
        }else {
            //判断SD卡是否可用
            boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
            if (sdCardExist) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath()+tiktokDirName;
            } else {
                path = "/mnt/sdcard"+tiktokDirName;
            }
        }
        return path;
    }
    public static String getUpdateDir() {
        String rootPath = ensureAppDir();

        // The result is the root plus "update/", e.g. "/mnt/sdcard/tiktok_wm/update/" at or below
        // Q when storage is not mounted.
        String path = rootPath + "update";
        File file1 = new File(path);
        if (!file1.exists()) {   //判断文件夹是否存在，如果不存在，则mk
            file1.mkdir();
        }

        File file2 = new File(path, "/");
        if (!file2.exists()) {   //判断文件夹是否存在，如果不存在，则mkdir
            file2.mkdir();
        }


        return path + "/";
    }

    public static String getImageTempDir() {
        String rootPath = ensureAppDir();

        // Same pattern as getUpdateDir, giving the root plus "imagetemp/".
        String path = rootPath + "imagetemp";
        File file1 = new File(path);
        if (!file1.exists()) {   //判断文件夹是否存在，如果不存在，则mk
            file1.mkdir();
        }

        File file2 = new File(path);
        if (!file2.exists()) {   //判断文件夹是否存在，如果不存在，则mkdir
            file2.mkdir();
        }


        return path + "/";
    }

    public static void clearAppDir() {
        // Above Q the root is the whole app files dir, which other parts also use, so only the
        // folders this app makes under the root are emptied. Folders are kept.
        String rootPath = CacheUtils.ensureAppDir();

        CacheUtils.deleteRecursive(new File(rootPath + "download"));
        CacheUtils.deleteRecursive(new File(rootPath + "imagetemp"));
        CacheUtils.deleteRecursive(new File(rootPath + "update"));
    }

    /**
     * 删除下载的临时文件
     *
     * @param path filePath
     */
    public static void deleteDownloadFile(String path) {
        try {
            File downloadFile = new File(path);
            if (downloadFile.exists()) {
                downloadFile.delete();
            }

            // Also removes the temp file that FileDownloadUtils derives from the same path, which
            // covers a download left partway; any failure is ignored.
            File file = new File(FileDownloadUtils.getTempPath(path));
            file.delete();
        } catch (Throwable throwable) {
        }
    }
}
