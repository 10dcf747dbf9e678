/*
 * Reads stored profile fields and logs the user out.
 */
package com.miralio.helpers;

import android.app.Activity;

import com.miralio.models.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    public static String getUserName() {
        return SharedPrefHelper.prefs().getString("userName", "");
    }

    public static String getUserEmail() {
        return SharedPrefHelper.prefs().getString("userEmail", "");
    }

    public static String getUserImageUrl() {
        return SharedPrefHelper.prefs().getString("userImageUrl", "");
    }

    /**
     * Removes the profile fields, marks the user logged out and posts LoginEvent with a null
     * screen ID for subscribers. AveMenuActivity.getValidItems then hides login-only items.
     */
    public static void logout(SharedPrefHelper sharedPrefHelper, Activity activity) {
        sharedPrefHelper.p.edit().remove("userName").remove("userEmail").remove("userImageUrl").putBoolean("userLoggedIn", false).apply();
        EventBus.getDefault().post(new LoginEvent(null));
    }
}
