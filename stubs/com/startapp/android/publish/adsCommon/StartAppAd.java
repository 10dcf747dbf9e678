// Stand-in for the StartApp ad SDK: the splash ad is a toast.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Toast.makeText(activity, "Splash ad", Toast.LENGTH_SHORT).show();
    }
}
