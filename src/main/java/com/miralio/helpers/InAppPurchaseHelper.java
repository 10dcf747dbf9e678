package com.miralio.helpers;

import android.content.Context;

import java.util.Collections;

import standin.Billing;

public class InAppPurchaseHelper {
    /** The screens sold in-app are listed by id in the settings. */
    public static boolean checkScreenIsInPurchaseList(String screenId) {
        return SharedPrefHelper.prefs().getStringSet("purchaseScreens", Collections.<String>emptySet()).contains(screenId);
    }

    public static boolean checkIsInAppPurchaseValid(Context context) {
        return Billing.isAvailable(context);
    }
}
