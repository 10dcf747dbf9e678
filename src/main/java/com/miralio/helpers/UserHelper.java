package com.miralio.helpers;

import android.app.Activity;

import com.miralio.models.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/** The logged-in user, as the sign-in stored it in the settings. */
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

    /** Forgets the user and posts a LoginEvent so that the menu shows the guest. */
    public static void logout(SharedPrefHelper sharedPrefHelper, Activity activity) {
        sharedPrefHelper.p.edit().remove("userName").remove("userEmail").remove("userImageUrl").putBoolean("userLoggedIn", false).apply();
        EventBus.getDefault().post(new LoginEvent(null));
    }
}
