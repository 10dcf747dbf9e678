// Stand-in for the StartApp ad SDK (an ad service, not rebuilt here).
package com.startapp.android.publish.ads.splash;

public class SplashConfig {
    public static SplashConfig getDefaultSplashConfig() {
        return new SplashConfig();
    }
}
