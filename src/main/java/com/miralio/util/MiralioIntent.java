/*
 * Starts InAppPurchaseActivity, passing the "screenId" and "screenType" extras that activity
 * reads.
 */
package com.miralio.util;

import android.app.Activity;
import android.content.Intent;

import com.miralio.activities.InAppPurchaseActivity;

public class MiralioIntent {
    public static void startInAppPurchaseActivity(Activity activity, String screenId, String screenType, boolean isRestore) {
        activity.startActivity(new Intent(activity, InAppPurchaseActivity.class).putExtra("screenId", screenId).putExtra("screenType", screenType));
    }
}
