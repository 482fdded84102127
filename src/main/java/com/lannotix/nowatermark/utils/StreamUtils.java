/*
 * Reads a whole InputStream as UTF-8 text into one String and always returns without throwing.
 */
package com.lannotix.nowatermark.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
    public static String readStreamToString(InputStream is) {
        StringBuffer sb = new StringBuffer();

        // The resource closes the stream on every path, an error too.
        try (InputStream in = is) {
            InputStreamReader inputStreamReader = new InputStreamReader(is, "utf-8");
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line = null;
            // readLine strips line breaks and none are added back, so "a\nb" comes out as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            inputStreamReader.close();
            is.close();
        } catch (Throwable t) {
            // On an error, the text read so far is returned, possibly empty.
            t.printStackTrace();
        }

        return sb.toString();
    }
}
