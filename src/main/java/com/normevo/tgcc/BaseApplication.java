/*
 * Creates one ThemeManager when the app starts and keeps it in a static field that any code can
 * reach.
 */
package com.normevo.tgcc;

import android.app.Application;

import com.normevo.tgcc.utils.ThemeManager;

public class BaseApplication extends Application {

    public static ThemeManager themeManager;

    @Override
    public void onCreate() {
        super.onCreate();
        themeManager = new ThemeManager();
    }
}
