/*
 * Typed getters over the private "settings" preferences, each with a fixed default. p is taken
 * when the object is constructed, so the Application instance must already be set. The banner view
 * is static, so every instance returns the one most recently set by setBannerAd.
 */
package com.miralio.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.miralio.MiraLioApplication;

import javax.inject.Inject;

import standin.Ads;

public class SharedPrefHelper {
    private static View bannerAd;
    final SharedPreferences p = prefs();

    @Inject
    public SharedPrefHelper() {
    }

    public static SharedPreferences prefs() {
        // getSharedPreferences returns the same object for the same name within a process, so p
        // and later prefs() calls see each other's writes.
        return MiraLioApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getThirdPartyAdsStatus() {
        return p.getBoolean("thirdPartyAds", false);
    }

    public boolean getSplashAdsStatus() {
        return p.getBoolean("splashAds", false);
    }

    public boolean getIsAdEnabled() {
        return p.getBoolean("adEnabled", false);
    }

    public String getAdUnitID() {
        return p.getString("adUnitID", "");
    }

    public boolean getIsBannerAdEnabled() {
        return p.getBoolean("bannerAdEnabled", false);
    }

    public String getBannerAdUnitID() {
        return p.getString("bannerAdUnitID", "");
    }

    public boolean getVideoAdsStatus() {
        return p.getBoolean("videoAds", false);
    }

    public boolean getUserLoginActive() {
        return p.getBoolean("userLoginActive", false);
    }

    public boolean getUserLoginStatus() {
        return p.getBoolean("userLoggedIn", false);
    }

    public boolean getIsChatActive() {
        return p.getBoolean("chatActive", false);
    }

    public boolean getAskBeforeExit() {
        return p.getBoolean("askBeforeExit", false);
    }

    public int getActionBarColor() {
        // A stored string that parseColor rejects throws IllegalArgumentException instead of
        // falling back to the default.
        return Color.parseColor(p.getString("actionBarColor", "#3F51B5"));
    }

    public View getBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(Context context) {
        bannerAd = new Ads.Banner(context, getBannerAdUnitID());
    }
}
