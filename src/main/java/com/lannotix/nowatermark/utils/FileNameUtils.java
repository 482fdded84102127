package com.lannotix.nowatermark.utils;

/**
 * Names for downloaded files.
 */
public class FileNameUtils {

    /**
     * A file-name stem for url: the MD5 of the url in lowercase hex (32 characters), safe on every
     * file system and the same each time for the same url.
     */
    public static String toFileName(String url) {
        return SignUtils.hexDigest("MD5", url);
    }
}
