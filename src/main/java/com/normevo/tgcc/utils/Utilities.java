/*
 * Static helpers: one logs an exception with its stack trace, the other maps empty picture info to
 * null.
 */
package com.normevo.tgcc.utils;

import android.text.TextUtils;
import android.util.Log;

public class Utilities {

    public static void log(Exception e) {
        Log.e("Utilities", String.valueOf(e), e);
    }

    /**
     * A picture's info is its image's address; null where there is none, so Picasso shows the placeholder.
     */
    public static String getEncryptedImageUrl(String imageInfo) {
        // TextUtils.isEmpty is true for both null and "", so either gives null; any other string
        // is returned unchanged.
        return TextUtils.isEmpty(imageInfo) ? null : imageInfo;
    }
}
