/*
 * Keeps the running Application in a static field so that code without a Context can reach it.
 */
package com.miralio;

import android.app.Application;

public class MiraLioApplication extends Application {
    public static MiraLioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls this before any activity starts. SharedPrefHelper.prefs, JSONStorage and
        // DuoMenuAdapter read instance, so they fail if they run earlier.
        instance = this;
    }
}
