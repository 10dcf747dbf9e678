/*
 * Purchase checks: whether a screen ID is in the stored "purchaseScreens" set, and whether Billing
 * is available.
 */
package com.miralio.helpers;

import android.content.Context;

import java.util.Collections;

import standin.Billing;

public class InAppPurchaseHelper {
    public static boolean checkScreenIsInPurchaseList(String screenId) {
        // A missing set defaults to empty, which makes the result false.
        return SharedPrefHelper.prefs().getStringSet("purchaseScreens", Collections.<String>emptySet()).contains(screenId);
    }

    public static boolean checkIsInAppPurchaseValid(Context context) {
        return Billing.available;
    }
}
