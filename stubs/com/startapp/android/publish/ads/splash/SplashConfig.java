// Stand-in for the StartApp ad SDK.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public static SplashConfig getDefaultSplashConfig() {
        return new SplashConfig();
    }
}
