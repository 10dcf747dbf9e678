/*
 * Shows fragments in content_frame. When ads are enabled and an ad unit ID is stored, an
 * interstitial comes before the first fragment.
 */
package com.miralio.util;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.miralio.helpers.SharedPrefHelper;
import com.miralio.models.ScreenModel;

import standin.Ads;

public class InterstitialAdsUtil {
    private final AppCompatActivity activity;
    /**
     * Per instance, so each InterstitialAdsUtil shows at most one interstitial.
     */
    private boolean interstitialShown;

    public InterstitialAdsUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    public boolean checkInterstitialAds(Fragment fragment, ScreenModel screenModel, String screenId, String screenType, String screenSubtype, String updateDate) {
        SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();
        if (!interstitialShown && sharedPrefHelper.getIsAdEnabled() && !sharedPrefHelper.getAdUnitID().isEmpty()) {
            // Set before the ad is requested, so a second call shows its fragment directly. The
            // method returns false because this fragment appears later, from the Ads callback.
            interstitialShown = true;
            Ads.showInterstitial(activity, sharedPrefHelper.getAdUnitID(), () -> show(fragment));
            return false;
        }
        show(fragment);
        return true;
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets the commit go through even if the ad callback arrives after
        // the activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(com.deep.web00.R.id.content_frame, fragment).commitAllowingStateLoss();
    }
}
