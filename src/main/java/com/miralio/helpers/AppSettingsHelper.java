/*
 * Reads whether e-commerce is on from the "settings" preferences; the default is false.
 */
package com.miralio.helpers;

public class AppSettingsHelper {
    public static boolean isECommerceActive() {
        return SharedPrefHelper.prefs().getBoolean("eCommerceActive", false);
    }
}
